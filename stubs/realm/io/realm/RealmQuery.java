/*
 * Stand-in for io.realm.RealmQuery (Realm Java 4.x/5.x API) over the in-memory store of Realm.
 * Conditions read the named fields of the stored objects by reflection; a dotted name follows
 * to-one links ("type.id"), and an object whose link on the way is null does not match. All
 * conditions must hold, as in Realm, so and() adds nothing. A field name that the class lacks, or
 * a value of another kind than the field's, is rejected when the condition is added, as Realm does.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, Kind.STRING, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, Kind.INTEGER, v -> sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, Kind.INTEGER, v -> sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, Kind.BOOLEAN, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, Kind.DATE, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, Kind.STRING, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, Kind.INTEGER, v -> !sameValue(v, value));
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, Kind.DATE, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, Kind.DATE, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, Kind.DATE, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, Kind.DATE, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, Kind.STRING, v -> v != null && value != null && ((String) v).contains(value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, null, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, Objects::nonNull);
    }

    /** Realm joins all conditions with "and" anyway. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, this, path(fieldName, null), sortOrder);
    }

    /** The first matching object in store order, or null. */
    public E findFirst() {
        List<E> found = rows(null, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The matching objects now in the store, in store order or sorted by the field path given. */
    List<E> rows(Field[] sortPath, Sort sortOrder) {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.snapshot(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        if (sortPath != null) {
            // Nulls come first in ascending order, as in Realm.
            Comparator<E> order = (a, b) -> {
                Object x = value(a, sortPath);
                Object y = value(b, sortPath);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return compare(x, y);
            };
            found.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return found;
    }

    private boolean matches(Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> add(String fieldName, Kind kind, Predicate<Object> test) {
        Field[] path = path(fieldName, kind);
        conditions.add(object -> {
            for (int i = 0; i < path.length - 1; i++) {
                object = Realm.readField(path[i], object);
                if (object == null) {
                    return false;
                }
            }
            return test.test(Realm.readField(path[path.length - 1], object));
        });
        return this;
    }

    /** Resolves a field name, dotted through to-one links, and checks the kind of its last field. */
    private Field[] path(String fieldName, Kind kind) {
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        Class<?> owner = clazz;
        for (int i = 0; i < names.length; i++) {
            Map<String, Field> fields = Realm.fields(owner);
            Field field = fields.get(names[i]);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '"
                        + owner.getSimpleName() + "'.");
            }
            if (i < names.length - 1 && !RealmObject.class.isAssignableFrom(field.getType())) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' in class '"
                        + owner.getSimpleName() + "' is not a link.");
            }
            path[i] = field;
            owner = field.getType();
        }
        if (kind != null && !kind.accepts(owner)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. It is a " + owner.getSimpleName()
                    + ", the value is a " + kind.name().toLowerCase() + ".");
        }
        return path;
    }

    private static Object value(Object object, Field[] path) {
        for (Field field : path) {
            if (object == null) {
                return null;
            }
            object = Realm.readField(field, object);
        }
        return object;
    }

    private static boolean sameValue(Object stored, Number value) {
        if (stored == null || value == null) {
            return stored == value;
        }
        return compare(stored, value) == 0;
    }

    /** Numbers compare by value whatever their boxed type; other values by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /** The kinds of stored field a query value can be compared with. */
    private enum Kind {
        STRING(String.class),
        INTEGER(byte.class, short.class, int.class, long.class, Byte.class, Short.class, Integer.class, Long.class),
        BOOLEAN(boolean.class, Boolean.class),
        DATE(Date.class);

        private final Class<?>[] types;

        Kind(Class<?>... types) {
            this.types = types;
        }

        boolean accepts(Class<?> type) {
            for (Class<?> t : types) {
                if (t == type) {
                    return true;
                }
            }
            return false;
        }
    }
}
