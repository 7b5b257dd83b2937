/*
 * Stand-in for io.realm.Realm (Realm Java 4.x/5.x API). The served Realm 10 needs a native
 * library built for Android, so this is an in-memory object store with the members the app calls.
 *
 * - Objects are kept per class, in creation order, for as long as the process lives. Realm.init
 *   starts an empty store: that is a fresh install. It also drops every instance opened before, so
 *   that each test's App.onCreate begins with nothing stored.
 * - The objects handed out are the stored instances themselves, so a setter called on them is what
 *   the next query reads. The stand-in can't see plain setter calls: it does not check that they run
 *   inside a transaction, that @Required fields stay non-null or that a primary key is left alone,
 *   and a cancelled transaction does not undo them.
 * - createObject, deleteFromRealm and deleteAllFromRealm must run inside a write transaction of the
 *   calling thread's instance, as in Realm. Deleting an object also clears the links and list
 *   entries that point to it; cancelling a transaction takes back the objects created and deleted
 *   in it.
 * - getDefaultInstance hands out one instance per thread and counts the opens; close counts down.
 *   Each store operation is atomic, but the transactions of different threads are not serialized.
 * - Migration: Realm runs the configured RealmMigration only when the file on disk holds an older
 *   schema version than the configuration asks for. This store starts empty at Realm.init and is
 *   never written to disk, so there is never an older schema and the migration is never called.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.realm.annotations.PrimaryKey;

public class Realm {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static volatile Store store;
    private static final ThreadLocal<Realm> threadInstance = new ThreadLocal<>();
    /** Persisted fields of each model class by name, in declaration order. */
    private static final Map<Class<?>, Map<String, Field>> fieldsByClass = new ConcurrentHashMap<>();

    final Store realmStore;
    private int openCount;
    private boolean inTransaction;
    /** Undo steps of the running transaction, applied last first by a cancel. */
    private final List<Runnable> undoLog = new ArrayList<>();

    private Realm(Store realmStore) {
        this.realmStore = realmStore;
    }

    /** The body of executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Starts an empty store, as on a fresh install. */
    public static synchronized void init(Context context) {
        store = new Store();
    }

    /** The one in-memory store serves every configuration (see RealmConfiguration). */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /** The calling thread's instance of the store; each call must be matched by a close. */
    public static Realm getDefaultInstance() {
        Store current = store;
        if (current == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = threadInstance.get();
        if (realm == null || realm.realmStore != current || realm.openCount == 0) {
            realm = new Realm(current);
            threadInstance.set(realm);
        }
        realm.openCount++;
        return realm;
    }

    /** Closes one open of this instance; it becomes unusable when every open is closed. */
    public void close() {
        if (openCount > 0) {
            openCount--;
        }
    }

    public boolean isClosed() {
        return openCount <= 0;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Creates and stores an object of a class that has no primary key. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (primaryKeyField(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = newObject(clazz);
        synchronized (realmStore) {
            add(object);
        }
        return object;
    }

    /** Creates and stores an object whose primary key is set to the given value, which must be new. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field keyField = primaryKeyField(clazz);
        if (keyField == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined");
        }
        E object = newObject(clazz);
        try {
            keyField.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        synchronized (realmStore) {
            for (RealmObject stored : realmStore.table(clazz)) {
                if (Objects.equals(readField(keyField, stored), primaryKeyValue)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            add(object);
        }
        return object;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction. Nested transactions are not allowed.");
        }
        inTransaction = true;
        undoLog.clear();
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        undoLog.clear();
        synchronized (realmStore) {
            realmStore.version++;
        }
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Takes back the objects created and deleted in the running transaction. */
    private void cancelTransaction() {
        inTransaction = false;
        synchronized (realmStore) {
            for (int i = undoLog.size() - 1; i >= 0; i--) {
                undoLog.get(i).run();
            }
            realmStore.version++;
        }
        undoLog.clear();
    }

    // ---- store access for RealmQuery, RealmResults and RealmObject ----

    private void checkOpen() {
        if (openCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The calling thread's instance of the given store, which must be open and in a write transaction. */
    static Realm writer(Store of) {
        Realm realm = threadInstance.get();
        if (realm == null || realm.realmStore != of || realm.openCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        realm.checkInTransaction();
        return realm;
    }

    /** A copy of the objects of one class, in creation order. */
    List<RealmObject> snapshot(Class<?> clazz) {
        synchronized (realmStore) {
            return new ArrayList<>(realmStore.table(clazz));
        }
    }

    private void add(RealmObject object) {
        List<RealmObject> table = realmStore.table(object.getClass());
        table.add(object);
        object.store = realmStore;
        realmStore.version++;
        undoLog.add(() -> {
            int index = lastIndexOf(table, object);
            if (index >= 0) {
                table.remove(index);
            }
            object.removed = true;
        });
    }

    private static int lastIndexOf(List<RealmObject> list, RealmObject object) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the objects from the store, and from every link and list of the objects that stay.
     * Must be called within an open transaction of this instance.
     */
    void delete(Collection<? extends RealmObject> objects) {
        synchronized (realmStore) {
            Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            for (RealmObject object : objects) {
                if (object.store == realmStore && !object.removed) {
                    gone.add(object);
                }
            }
            if (gone.isEmpty()) {
                return;
            }
            for (RealmObject object : gone) {
                List<RealmObject> table = realmStore.table(object.getClass());
                int index = lastIndexOf(table, object);
                table.remove(index);
                object.removed = true;
                undoLog.add(() -> {
                    table.add(Math.min(index, table.size()), object);
                    object.removed = false;
                });
            }
            for (List<RealmObject> table : realmStore.tables.values()) {
                for (RealmObject holder : table) {
                    unlink(holder, gone);
                }
            }
            realmStore.version++;
        }
    }

    private void unlink(RealmObject holder, Set<RealmObject> gone) {
        for (Field field : fields(holder.getClass()).values()) {
            Object value = readField(field, holder);
            if (value instanceof RealmObject && gone.contains(value)) {
                writeField(field, holder, null);
                undoLog.add(() -> writeField(field, holder, value));
            } else if (value instanceof RealmList) {
                RealmList<?> list = (RealmList<?>) value;
                for (int i = list.size() - 1; i >= 0; i--) {
                    Object element = list.get(i);
                    if (element instanceof RealmObject && gone.contains(element)) {
                        list.remove(i);
                        int index = i;
                        @SuppressWarnings("unchecked")
                        RealmList<Object> restored = (RealmList<Object>) list;
                        undoLog.add(() -> restored.add(index, element));
                    }
                }
            }
        }
    }

    private static <E extends RealmObject> E newObject(Class<E> clazz) {
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
        // A stored object's lists are never null, as in Realm.
        for (Field field : fields(clazz).values()) {
            if (field.getType() == RealmList.class && readField(field, object) == null) {
                writeField(field, object, new RealmList<>());
            }
        }
        return object;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The persisted fields of a model class: its non-static, non-transient fields below RealmObject. */
    static Map<String, Field> fields(Class<?> clazz) {
        return fieldsByClass.computeIfAbsent(clazz, c -> {
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                chain.add(0, k);
            }
            Map<String, Field> result = new LinkedHashMap<>();
            for (Class<?> k : chain) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    result.put(field.getName(), field);
                }
            }
            return result;
        });
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeField(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The objects of one Realm.init, per class, and a counter that moves on every change. */
    static final class Store {
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        long version;

        List<RealmObject> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        }
    }
}
