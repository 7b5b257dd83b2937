/*
 * Stand-in for io.realm.annotations.Required: marks a field that Realm keeps non-null. The
 * in-memory store can't see setter calls, so it does not check it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}
