/*
 * Stand-in for io.realm.FieldAttribute (Realm Java 4.x/5.x API): the attributes a migration gives
 * a new field.
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
