/*
 * Stand-in for io.realm.DynamicRealmObject (Realm Java 4.x/5.x API): an object read by field name
 * during a migration. No migration runs on the in-memory store (see Realm), so nothing implements
 * this type; it declares what TasksMigration calls.
 */
package io.realm;

public abstract class DynamicRealmObject {

    public abstract <E> E get(String fieldName);

    public abstract void setString(String fieldName, String value);
}
