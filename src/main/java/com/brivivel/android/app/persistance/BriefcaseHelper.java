package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The user's briefcase (bookmarks, reminders, hidden items, read marks, ratings): kept on the
 * device, saved to the hub with {@code briefcase.save} and merged with {@code briefcase.sync}.
 * An entry is one per kind and item: saving it again replaces it.
 */
public class BriefcaseHelper {

    private static final String KEY_BRIEFCASE = "briefcase";
    private static final TypeReference<List<Briefcase>> LIST_TYPE = new TypeReference<List<Briefcase>>() {
    };

    private final SocialProvider socialProvider;
    private final SharedPreferences preferences;
    private final ObjectMapper objectMapper;
    private final BehaviorSubject<List<Briefcase>> briefcase;
    /**
     * Set before the sync starts, so the hub is synced at most once per helper, even if that sync
     * fails.
     */
    private boolean synced;
    /** Entries saved here since the last sync began: the hub's answer may predate them. */
    private final Set<Briefcase> savedSinceSync = Collections.newSetFromMap(new IdentityHashMap<>());

    public BriefcaseHelper(SocialProvider socialProvider, SharedPreferences preferences, ObjectMapper objectMapper) {
        this.socialProvider = socialProvider;
        this.preferences = preferences;
        this.objectMapper = objectMapper;
        // Seeded from preferences, so subscribers get the stored entries before any hub call.
        this.briefcase = BehaviorSubject.create(load());
    }

    /**
     * Emits the current entries at once, then the entries after each change. The first call
     * also syncs with the hub.
     */
    public Observable<List<Briefcase>> getBriefcaseObservable() {
        synchronized (this) {
            if (!synced) {
                synced = true;
                // Errors are only logged, and the stored entries stay published.
                sync().subscribe(list -> { }, error -> Timber.e(error, "briefcase sync failed"));
            }
        }
        return briefcase.asObservable();
    }

    /**
     * Stores the entry on the device at once, then saves it to the hub, which gives a new entry
     * its id.
     */
    public void saveLocal(Briefcase entry) {
        // The local entry comes first, so subscribers see the change even if the hub save fails.
        put(entry);
        socialProvider.briefcaseSave(entry).subscribe(ids -> onSaved(entry, ids),
                error -> Timber.e(error, "briefcase save failed"));
    }

    /**
     * Takes the hub's entries; entries not saved to the hub yet, or saved since the sync began,
     * stay.
     */
    public Observable<List<Briefcase>> sync() {
        return socialProvider.briefcaseSync(null)
                .doOnSubscribe(() -> {
                    synchronized (this) {
                        // Cleared when the request is subscribed. Only entries put from then on
                        // outlive the hub's answer.
                        savedSinceSync.clear();
                    }
                })
                .map(response -> merge(response.items));
    }

    private void onSaved(Briefcase entry, String[] ids) {
        // A hub id is taken only from the first element, and only if the entry still has none. An
        // id adopted in a merge is kept.
        if (entry.id == null && ids != null && ids.length > 0) {
            entry.id = ids[0];
            // Put again so the id is stored and emitted. This also marks the entry as saved since
            // the sync.
            put(entry);
        }
    }

    private synchronized void put(Briefcase entry) {
        savedSinceSync.add(entry);
        // Copy first, because every emitted list is unmodifiable and shared with subscribers.
        List<Briefcase> entries = new ArrayList<>(briefcase.getValue());
        replace(entries, entry);
        publish(entries);
    }

    private synchronized List<Briefcase> merge(List<Briefcase> saved) {
        // Hub entries win unless the local entry has no id yet or was put since the sync began.
        List<Briefcase> entries = saved != null ? new ArrayList<>(saved) : new ArrayList<>();
        for (Briefcase local : briefcase.getValue()) {
            // Identity, not equals: only the very objects put since the sync began count.
            if (local.id == null || savedSinceSync.contains(local)) {
                replace(entries, local);
            }
        }
        publish(entries);
        return entries;
    }

    private static void replace(List<Briefcase> entries, Briefcase entry) {
        for (int i = 0; i < entries.size(); i++) {
            if (sameItem(entries.get(i), entry)) {
                // A new local entry adopts the id of the stored entry for the same item, so it
                // keeps the hub's id.
                if (entry.id == null) {
                    entry.id = entries.get(i).id;
                }
                entries.set(i, entry);
                return;
            }
        }
        entries.add(entry);
    }

    private static boolean sameItem(Briefcase a, Briefcase b) {
        // Entries with a null type or itemId never match, so replace always appends them. Two
        // saves of the same type and itemId leave one entry.
        return a.type != null && a.type.equals(b.type) && a.itemId != null && a.itemId.equals(b.itemId);
    }

    private void publish(List<Briefcase> entries) {
        try {
            // apply writes in the background, and the emit below does not wait for it.
            preferences.edit().putString(KEY_BRIEFCASE, objectMapper.writerFor(LIST_TYPE).writeValueAsString(entries)).apply();
        } catch (IOException e) {
            // On a write error the list is still emitted, and storage keeps its previous value.
            Timber.e(e, "briefcase not stored");
        }
        briefcase.onNext(Collections.unmodifiableList(entries));
    }

    private List<Briefcase> load() {
        String json = preferences.getString(KEY_BRIEFCASE, null);
        if (json != null) {
            try {
                // Wrapped unmodifiable like every emitted list. put copies it before changing it.
                return Collections.unmodifiableList(objectMapper.<List<Briefcase>>readValue(json, LIST_TYPE));
            } catch (IOException e) {
                // Unreadable stored JSON starts an empty briefcase, and the next publish
                // overwrites it.
                Timber.e(e, "stored briefcase unreadable");
            }
        }
        return Collections.emptyList();
    }
}
