/*
 * Part of the server stand-in (see StandInServer): the records it keeps in memory, one table a
 * kind, each record a JSON object with a string "id".
 */
package com.evvenor.anshengxinda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long nextId = 1000;

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores a copy of the record under a new id (or its own, when it has one) and returns it. */
    public synchronized JsonObject insert(String table, JsonObject record) {
        JsonObject copy = record.deepCopy();
        if (!copy.has("id") || copy.get("id").isJsonNull()) {
            copy.addProperty("id", String.valueOf(nextId++));
        }
        table(table).add(copy);
        return copy;
    }

    public synchronized JsonObject find(String table, String id) {
        for (JsonObject o : table(table)) {
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Copies each field given onto the stored record; false when there is no such record. */
    public synchronized boolean update(String table, String id, JsonObject fields) {
        JsonObject o = find(table, id);
        if (o == null) {
            return false;
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!"id".equals(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return true;
    }

    public synchronized boolean delete(String table, String id) {
        return table(table).remove(find(table, id));
    }

    /** The records whose field key has the given value (compared as text). */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }
}
