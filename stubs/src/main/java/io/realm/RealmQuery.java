// Stand-in for Realm's io.realm.RealmQuery over the in-memory store; fields are matched by name through reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Unknown field names pass here; Realm throws IllegalArgumentException.
        conditions.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) Realm.get(field, row), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(clazz);
        for (Object row : Realm.table(clazz).values()) {
            boolean match = true;
            for (Object[] condition : conditions) {
                match &= Objects.equals(Realm.get((Field) condition[0], row), condition[1]);
            }
            // Rows are handed out as stored, so edits change the store without the transaction
            // Realm demands.
            if (match) results.add((E) row);
        }
        if (order != null) results.sort(order);
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
