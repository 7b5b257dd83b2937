/*
 * Stand-in for io.realm.RealmFieldType (Realm Java 4.x/5.x API): the stored type of a field, as a
 * migration reads it.
 */
package io.realm;

public enum RealmFieldType {
    BOOLEAN
}
