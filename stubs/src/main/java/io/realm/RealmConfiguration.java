// Stand-in for Realm's io.realm.RealmConfiguration and its Builder (the in-memory store needs no file name, version or migration).
package io.realm;

public class RealmConfiguration {
    public static class Builder {
        public Builder name(String name) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
