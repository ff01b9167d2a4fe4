package com.brivivel.android.app.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.joda.JodaModule;

/**
 * The one JSON configuration of the app: the hub client, the injected ObjectMapper and the model
 * classes passed between screens all use it.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Unknown properties are ignored, Joda types are read and written (dates as ISO text, not
     * timestamps) and null fields are left out.
     */
    public static ObjectMapper buildObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Fields the model classes don't know are skipped rather than failing the whole parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.registerModule(new JodaModule());
        mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        // Null fields are not written, so sent JSON has no explicit nulls.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return mapper;
    }
}
