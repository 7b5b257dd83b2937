/*
 * Stand-in for io.realm.RealmResults (Realm Java 4.x/5.x API): the live, read-only list a query
 * returns. It runs its query again whenever the store has changed since it last looked (an object
 * created or deleted, a transaction committed), so it follows the store as Realm's results do; a
 * setter call inside a transaction is seen once that transaction commits.
 * Iterating works on a snapshot, so deleting the objects met during a loop is safe, as in Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final Field[] sortPath;
    private final Sort sortOrder;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(Realm realm, RealmQuery<E> query, Field[] sortPath, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortPath = sortPath;
        this.sortOrder = sortOrder;
    }

    private synchronized List<E> rows() {
        long version;
        synchronized (realm.realmStore) {
            version = realm.realmStore.version;
        }
        if (rows == null || version != rowsVersion) {
            rows = query.rows(sortPath, sortOrder);
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /** The last object; throws when there is none, as Realm does. */
    public E last() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(current.size() - 1);
    }

    /** Deletes every object of the results from the store; needs a write transaction. */
    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.delete((List<? extends RealmObject>) new ArrayList<>(current));
        return true;
    }
}
