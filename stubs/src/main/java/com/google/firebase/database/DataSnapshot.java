// Stand-in for Firebase Realtime Database's DataSnapshot: the JSON read at a location, mapped to classes with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final DatabaseReference ref;
    private final JsonElement value;
    private final boolean queryOrder;

    DataSnapshot(DatabaseReference ref, JsonElement value, boolean queryOrder) {
        this.ref = ref;
        this.value = value == null ? JsonNull.INSTANCE : value;
        this.queryOrder = queryOrder;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return !value.isJsonNull();
    }

    public DataSnapshot child(String path) {
        JsonElement at = value;
        for (String key : path.split("/")) {
            at = at.isJsonObject() ? at.getAsJsonObject().get(key) : JsonNull.INSTANCE;
            if (at == null) at = JsonNull.INSTANCE;
        }
        return new DataSnapshot(ref.child(path), at, false);
    }

    public long getChildrenCount() {
        return entries(value, queryOrder).size();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : entries(value, queryOrder)) {
            children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue(), false));
        }
        return children;
    }

    public Object getValue() {
        return exists() ? GSON.fromJson(value, Object.class) : null;
    }

    public <T> T getValue(Class<T> valueType) {
        // Maps values with Gson, which reads fields by name, private ones too, whereas Firebase's
        // mapper uses public fields, getters and setters with @PropertyName names and throws
        // DatabaseException when it cannot build the class.
        return exists() ? GSON.fromJson(value, valueType) : null;
    }

    static List<Map.Entry<String, JsonElement>> entries(JsonElement value, boolean keepOrder) {
        List<Map.Entry<String, JsonElement>> entries = new ArrayList<>();
        if (value.isJsonObject()) {
            entries.addAll(value.getAsJsonObject().entrySet());
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) entries.add(new AbstractMap.SimpleEntry<>(String.valueOf(i), array.get(i)));
            }
        }
        if (!keepOrder) entries.sort((a, b) -> compareKeys(a.getKey(), b.getKey()));
        return entries;
    }

    static int compareKeys(String a, String b) {
        Long x = asNumber(a), y = asNumber(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Long asNumber(String key) {
        return key.matches("-?(0|[1-9][0-9]{0,9})") ? Long.valueOf(key) : null;
    }

    static JsonObject ordered(List<Map.Entry<String, JsonElement>> entries) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : entries) object.add(entry.getKey(), entry.getValue());
        return object;
    }
}
