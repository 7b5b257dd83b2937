/*
 * Stand-in for io.realm.RealmList (Realm Java 4.x/5.x API): the list type of the model classes'
 * to-many fields, a plain list here. Realm.createObject gives every null RealmList field of a new
 * object an empty list, and deleting an object removes it from the lists that hold it.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /**
     * Deletes the stored objects of the list from the store and empties the list; deleting needs a
     * write transaction of the calling thread's Realm.
     */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        List<RealmObject> stored = new ArrayList<>();
        for (E element : this) {
            if (element instanceof RealmObject && ((RealmObject) element).store != null) {
                stored.add((RealmObject) element);
            }
        }
        if (!stored.isEmpty()) {
            Realm.writer(stored.get(0).store).delete(stored);
        }
        clear();
        return true;
    }
}
