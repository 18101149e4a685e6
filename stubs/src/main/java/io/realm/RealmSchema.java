// Stand-in for Realm's io.realm.RealmSchema: looks a stored class up by its simple name.
package io.realm;

public class RealmSchema {
    public RealmObjectSchema get(String className) {
        for (Class<?> cls : Realm.TABLES.keySet()) {
            if (cls.getSimpleName().equals(className)) return new RealmObjectSchema(cls);
        }
        return null;
    }
}
