/*
 * Stand-in for io.realm.RealmMigration (Realm Java 4.x/5.x API). Realm calls it when the stored
 * schema is older than the configuration's; the in-memory store never is (see Realm).
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
