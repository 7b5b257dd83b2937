/*
 * Stand-in for io.realm.RealmObjectSchema (Realm Java 4.x/5.x API): the fields of one class, as a
 * migration changes them. No migration runs on the in-memory store (see Realm), so nothing
 * implements this type; it declares what TasksMigration calls.
 */
package io.realm;

public abstract class RealmObjectSchema {

    /** The step transform applies to each object of the class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public abstract RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes);

    public abstract RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema);

    public abstract RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema);

    public abstract RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType);

    public abstract RealmObjectSchema removeField(String fieldName);

    public abstract boolean hasField(String fieldName);

    public abstract RealmFieldType getFieldType(String fieldName);

    public abstract boolean isRequired(String fieldName);

    public abstract RealmObjectSchema setRequired(String fieldName, boolean required);

    public abstract RealmObjectSchema addPrimaryKey(String fieldName);

    public abstract RealmObjectSchema transform(Function function);
}
