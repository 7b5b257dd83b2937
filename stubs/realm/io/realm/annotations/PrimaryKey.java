/*
 * Stand-in for io.realm.annotations.PrimaryKey: marks the field whose value is unique within its
 * class; Realm.createObject(Class, Object) sets it and rejects a value already stored.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
