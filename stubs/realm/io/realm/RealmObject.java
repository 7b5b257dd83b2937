/*
 * Stand-in for io.realm.RealmObject (Realm Java 4.x/5.x API), the base class of the stored model
 * classes. An object is managed once Realm.createObject has stored it; see Realm for the store.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    /** The store holding this object, or null while it is unmanaged. */
    transient Realm.Store store;
    /** Set once the object has been deleted from its store. */
    transient boolean removed;

    /** Deletes this object from the store; needs a write transaction of the calling thread's Realm. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm realm = Realm.writer(store);
        if (removed) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realm.delete(Collections.singletonList(this));
    }
}
