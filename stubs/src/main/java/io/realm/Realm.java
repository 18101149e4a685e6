// Stand-in for Realm's io.realm.Realm: an in-memory object store, one table per class, rows keyed by their @PrimaryKey field.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {
    static final Map<Class<?>, Map<Object, Object>> TABLES = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Each call to init empties every table, while Realm keeps its data on disk between runs.
     */
    public static void init(Context context) {
        TABLES.clear();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    private boolean closed;

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * No transaction is needed here; Realm throws IllegalStateException when this is called
     * outside one.
     */
    public void insertOrUpdate(Collection<?> objects) {
        for (Object object : objects) {
            Object row = copy(object);
            Field key = primaryKey(row.getClass());
            table(row.getClass()).put(key == null ? new Object() : get(key, row), row);
        }
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // The transaction runs later on the main thread, and its writes stay in place if it
        // throws; Realm runs it on a background thread and rolls it back.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                transaction.execute(new Realm());
            } catch (RuntimeException e) {
                if (onError != null) onError.onError(e);
                return;
            }
            if (onSuccess != null) onSuccess.onSuccess();
        });
    }

    static Map<Object, Object> table(Class<?> cls) {
        Map<Object, Object> table = TABLES.get(cls);
        if (table == null) TABLES.put(cls, table = new LinkedHashMap<>());
        return table;
    }

    static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object copy(Object source) {
        try {
            Object row = source.getClass().getConstructor().newInstance();
            for (Class<?> c = source.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(row, f.get(source));
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
