/*
 * Stand-in for io.realm.DynamicRealm (Realm Java 4.x/5.x API): the string-named view of the store
 * that a RealmMigration works on. The in-memory store never holds an older schema (see Realm), so
 * no migration runs and nothing here implements this type; it declares what TasksMigration calls.
 */
package io.realm;

public abstract class DynamicRealm {

    public abstract RealmSchema getSchema();

    public abstract RealmQuery<DynamicRealmObject> where(String className);
}
