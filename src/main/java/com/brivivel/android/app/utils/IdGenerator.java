package com.brivivel.android.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each key a stable numeric id: the same key always gets the same id, a new key the next
 * free one (adapters' stable ids).
 */
public class IdGenerator<T> {

    private final Map<T, Long> ids = new HashMap<>();

    public IdGenerator() {
    }

    public long getId(T key) {
        Long id = ids.get(key);
        if (id == null) {
            // Entries are never removed, so ids run 0, 1, 2... in order of first request.
            id = (long) ids.size();
            ids.put(key, id);
        }
        return id;
    }
}
