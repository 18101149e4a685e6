// Stand-in for Realm's io.realm.RealmResults: the rows a RealmQuery found in the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Rows are a plain list snapshot, unlike Realm's live results; deleteAllFromRealm skips Realm's
 * write-transaction check, which throws outside a transaction.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Class<E> clazz;

    RealmResults(Class<E> clazz) {
        this.clazz = clazz;
    }

    public Number sum(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        long whole = 0;
        double all = 0;
        for (E row : this) {
            Number value = (Number) Realm.get(field, row);
            if (value == null) continue;
            whole += value.longValue();
            all += value.doubleValue();
        }
        Class<?> type = field.getType();
        return type == double.class || type == float.class || type == Double.class || type == Float.class ? (Number) all : (Number) whole;
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        for (E row : this) {
            Realm.table(clazz).values().removeIf(stored -> stored == row);
        }
        clear();
        return deleted;
    }
}
