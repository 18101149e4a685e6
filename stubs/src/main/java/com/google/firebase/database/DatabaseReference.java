// Stand-in for Firebase Realtime Database's DatabaseReference: writes go to the stub server as PUT (setValue), PATCH (updateChildren) and DELETE (removeValue).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/**
 * Resolves child paths by trimming outer slashes only, checking no characters, unlike Firebase,
 * which throws on '.', '#', '$', '[' or ']'.
 */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        return value == null ? removeValue() : database.write("PUT", path, DataSnapshot.GSON.toJsonTree(value));
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return database.write("PATCH", path, DataSnapshot.GSON.toJsonTree(update));
    }

    public Task<Void> removeValue() {
        return database.write("DELETE", path, null);
    }
}
