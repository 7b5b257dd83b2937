/*
 * Stand-in for io.realm.RealmSchema (Realm Java 4.x/5.x API): the classes of a store, as a
 * migration sees them. No migration runs on the in-memory store (see Realm), so nothing implements
 * this type; it declares what TasksMigration calls.
 */
package io.realm;

public abstract class RealmSchema {

    public abstract boolean contains(String className);

    public abstract RealmObjectSchema get(String className);

    public abstract RealmObjectSchema create(String className);

    public abstract void remove(String className);
}
