/*
 * Stand-in for io.realm.RealmConfiguration (Realm Java 4.x/5.x API). The in-memory store of Realm
 * is one store that starts empty at Realm.init, so it has no file to name, never holds an older
 * schema version and never calls the migration (see Realm): the builder takes the name, schema
 * version and migration and keeps none of them.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public Builder name(String filename) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
