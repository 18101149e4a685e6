// Stand-in for Realm's io.realm.RealmObjectSchema: fields are those of the Java class.
package io.realm;

public class RealmObjectSchema {
    private final Class<?> cls;

    RealmObjectSchema(Class<?> cls) {
        this.cls = cls;
    }

    public boolean hasField(String fieldName) {
        return Realm.field(cls, fieldName) != null;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }
}
