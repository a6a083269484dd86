/*
 * Stand-in for Realm Java's io.realm.RealmQuery: conditions evaluated on the stored objects'
 * fields when the query runs (see Realm).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RealmQuery<E extends RealmModel> {
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;
    private long limit = Long.MAX_VALUE;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        // Compared with equals, so an Integer never matches a long or Long field, which Realm's
        // integer query would match.
        return where(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, fieldValue -> !Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return where(fieldName, fieldValue -> fieldValue != null && fieldValue.toString().contains(value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        Set<String> set = new HashSet<>(Arrays.asList(values));
        return where(fieldName, set::contains);
    }

    /** A null or zero-length string, or an empty list. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return where(fieldName, RealmQuery::empty);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, fieldValue -> !empty(fieldValue));
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.table(clazz).field(fieldName);
        Comparator<Object> ascending = Comparator.comparing(row -> (Comparable<Object>) Realm.get(field, row),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.ASCENDING ? ascending : ascending.reversed();
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        // Realm rejects a limit below 1 at once; here 0 gives empty results and a negative one
        // throws from Stream.limit only when the results are first read.
        this.limit = limit;
        return this;
    }

    /** Live results: they run this query again after each write to the store. */
    public RealmResults<E> findAll() {
        List<Predicate<Object>> conditions = new ArrayList<>(this.conditions);
        Comparator<Object> order = this.order;
        long limit = this.limit;
        return new RealmResults<>(() -> {
            Stream<Object> rows = Realm.rows(clazz).stream().filter(row -> conditions.stream().allMatch(c -> c.test(row)));
            if (order != null) {
                rows = rows.sorted(order);
            }
            return rows.limit(limit).map(clazz::cast).collect(Collectors.toList());
        });
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field field = Realm.table(clazz).field(fieldName);
        conditions.add(row -> test.test(Realm.get(field, row)));
        return this;
    }

    private static boolean empty(Object value) {
        return value == null || (value instanceof Collection ? ((Collection<?>) value).isEmpty() : value.toString().isEmpty());
    }
}
