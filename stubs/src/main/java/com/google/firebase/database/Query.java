// Stand-in for Firebase Realtime Database's Query: ordering, equalTo and limits are applied to the JSON read from the stub server.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private String orderBy;
    private JsonPrimitive equalTo;
    private int limitFirst;
    private int limitLast;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.equalTo = equalTo;
        query.limitFirst = limitFirst;
        query.limitLast = limitLast;
        return query;
    }

    /**
     * A second orderBy call replaces the first here, whereas Firebase throws
     * IllegalArgumentException.
     */
    public Query orderByChild(String path) {
        Query query = copy();
        query.orderBy = path;
        return query;
    }

    public Query orderByKey() {
        Query query = copy();
        query.orderBy = "$key";
        return query;
    }

    public Query equalTo(String value) {
        Query query = copy();
        query.equalTo = new JsonPrimitive(value);
        return query;
    }

    public Query equalTo(double value) {
        Query query = copy();
        query.equalTo = new JsonPrimitive(value);
        return query;
    }

    public Query equalTo(boolean value) {
        Query query = copy();
        query.equalTo = new JsonPrimitive(value);
        return query;
    }

    /**
     * Firebase throws IllegalArgumentException for a limit that is not positive or when a limit is
     * already set; here 0 means no limit, and both limits can apply to one query.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.limitFirst = limit;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.limitLast = limit;
        return query;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.fetch(this, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    DataSnapshot snapshot(JsonElement data) {
        if (orderBy == null && equalTo == null && limitFirst == 0 && limitLast == 0) return new DataSnapshot(getRef(), data, false);
        List<Map.Entry<String, JsonElement>> entries = DataSnapshot.entries(data, false);
        if (orderBy != null) entries.sort((a, b) -> compareValues(orderValue(a), orderValue(b)));
        if (equalTo != null) entries.removeIf(entry -> !equalTo.equals(orderValue(entry)));
        if (limitFirst > 0 && entries.size() > limitFirst) entries = entries.subList(0, limitFirst);
        if (limitLast > 0 && entries.size() > limitLast) entries = entries.subList(entries.size() - limitLast, entries.size());
        return new DataSnapshot(getRef(), DataSnapshot.ordered(entries), true);
    }

    private JsonElement orderValue(Map.Entry<String, JsonElement> entry) {
        if (orderBy == null || orderBy.equals("$key")) return new JsonPrimitive(entry.getKey());
        JsonElement at = entry.getValue();
        for (String key : orderBy.split("/")) {
            at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(key) : null;
        }
        return at == null ? JsonNull.INSTANCE : at;
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || !a.isJsonPrimitive()) return rank;
        JsonPrimitive x = a.getAsJsonPrimitive(), y = b.getAsJsonPrimitive();
        if (x.isBoolean()) return Boolean.compare(x.getAsBoolean(), y.getAsBoolean());
        if (x.isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
        return x.getAsString().compareTo(y.getAsString());
    }

    private static int rank(JsonElement value) {
        if (value.isJsonNull()) return 0;
        if (!value.isJsonPrimitive()) return 4;
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? 1 : primitive.isNumber() ? 2 : 3;
    }
}
