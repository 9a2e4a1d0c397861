package com.taltanix.lib.core;

import java.util.HashMap;

/**
 * Builds a request or result map in one chained expression.
 */
public class HashMapBuilder {

    private final HashMap<String, Object> map = new HashMap<>();

    public HashMapBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public HashMap<String, Object> build() {
        return map;
    }
}
