// Stand-in for Realm's io.realm.DynamicRealm: the schema view handed to a RealmMigration.
package io.realm;

public class DynamicRealm {
    public RealmSchema getSchema() {
        return new RealmSchema();
    }
}
