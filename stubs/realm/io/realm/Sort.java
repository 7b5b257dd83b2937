/*
 * Stand-in for io.realm.Sort (Realm Java 4.x/5.x API): the order given to findAllSorted.
 */
package io.realm;

public enum Sort {
    DESCENDING
}
