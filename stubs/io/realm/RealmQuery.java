package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for a Realm query over one class: filters and order are applied to the stored objects,
 * read by field name.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final List<E> matches = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        for (RealmObject object : realm.objects) {
            if (type.isInstance(object)) {
                matches.add((E) object);
            }
        }
    }

    public RealmQuery<E> equalTo(String field, String value) {
        // Compares string forms, so a field of any type is accepted and a null value matches a
        // null field; Realm throws when the field is not a String field.
        matches.removeIf(object -> !String.valueOf(value).equals(String.valueOf(read(object, field))));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String field, Sort order) {
        Comparator<E> comparator = (a, b) -> ((Comparable<Object>) read(a, field)).compareTo(read(b, field));
        Collections.sort(matches, order == Sort.DESCENDING ? comparator.reversed() : comparator);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * The largest value of a number field, or null when nothing matches.
     */
    public Number max(String field) {
        Number max = null;
        for (E object : matches) {
            Number value = (Number) read(object, field);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    static Object read(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + name, e);
        }
    }
}
