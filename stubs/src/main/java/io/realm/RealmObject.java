// Stand-in for Realm's io.realm.RealmObject: base class of the rows kept by the in-memory Realm.
package io.realm;

public abstract class RealmObject {
}
