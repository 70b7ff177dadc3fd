// Stand-in for Realm Java (io.realm:realm-android-library): a query over the stored objects of one model class (or
// over a RealmList/RealmResults), evaluated by reflection on the model's fields. Dotted names follow links; a
// condition on a path through a list matches when any element matches. AND binds tighter than or().
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<?> clazz;
    private final String className;
    private final List<E> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];
    private long limit = -1;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this(store, clazz, null, null);
    }

    RealmQuery(RealmStore store, String className) {
        this(store, null, className, null);
    }

    RealmQuery(RealmStore store, List<E> source) {
        this(store, null, null, source);
    }

    private RealmQuery(RealmStore store, Class<?> clazz, String className, List<E> source) {
        this.store = store;
        this.clazz = clazz;
        this.className = className;
        this.source = source;
        groups.push(new Group(false));
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // There is no field-type check here, so a value of another type than the field simply
        // never matches. Realm Java throws IllegalArgumentException when such a query is built.
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return any(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return any(fieldName, v -> contains(values, v));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return any(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return any(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return any(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return any(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return any(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return any(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return any(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return any(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return any(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return any(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return any(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) if (v == null) return true;
            return false;
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) if (v != null) return true;
            return false;
        });
    }

    /**
     * A field that is not a string, a list or a byte array counts as not empty here, while Realm
     * Java throws IllegalArgumentException for such a field.
     */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) if (empty(v)) return true;
            return false;
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) if (!empty(v)) return true;
            return false;
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.pop();
        groups.peek().add(group.negated ? row -> !group.test(row) : group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().clauses.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    // ---- order and limit

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        // Here any negative limit means no limit and 0 gives an empty result. Realm Java throws
        // IllegalArgumentException for a limit below 1.
        this.limit = limit;
        return this;
    }

    // ---- results

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, copy());
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public Number max(String fieldName) {
        return aggregate(evaluate(), fieldName, 1);
    }

    public Number min(String fieldName) {
        return aggregate(evaluate(), fieldName, -1);
    }

    /**
     * Values that are not numbers are skipped, so max or min over a non-numeric field gives null
     * here, where Realm Java throws IllegalArgumentException.
     */
    static Number aggregate(List<?> rows, String fieldName, int direction) {
        Number best = null;
        for (Object row : rows) {
            for (Object v : values(RealmStore.unwrap(row), fieldName, true)) {
                if (v instanceof Number && (best == null || direction * compare(v, best) > 0)) best = (Number) v;
            }
        }
        if (best == null) return null;
        return best instanceof Double || best instanceof Float ? (Number) best.doubleValue() : (Number) best.longValue();
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        synchronized (store) {
            List<Object> candidates = new ArrayList<>();
            if (source != null) {
                candidates.addAll(source);
            } else if (clazz != null) {
                candidates.addAll(store.rows(clazz));
            } else {
                for (Object row : store.rows(className)) candidates.add(new DynamicRealmObject(store, row));
            }
            Group root = groups.peekLast();
            List<E> result = new ArrayList<>();
            for (Object candidate : candidates) {
                if (root.test(RealmStore.unwrap(candidate))) result.add((E) candidate);
            }
            if (sortFields.length > 0) Collections.sort(result, comparator());
            if (limit >= 0 && result.size() > limit) return new ArrayList<>(result.subList(0, (int) limit));
            return result;
        }
    }

    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(store, clazz, className, source);
        copy.groups.clear();
        copy.groups.push(groups.peekLast().copy());
        copy.sortFields = sortFields;
        copy.sortOrders = sortOrders;
        copy.limit = limit;
        return copy;
    }

    RealmQuery<E> withSort(String[] fieldNames, Sort[] sortOrders) {
        return copy().sort(fieldNames, sortOrders);
    }

    private Comparator<E> comparator() {
        String[] fields = sortFields;
        Sort[] orders = sortOrders;
        return (a, b) -> {
            for (int i = 0; i < fields.length; i++) {
                Object va = first(values(RealmStore.unwrap(a), fields[i], false));
                Object vb = first(values(RealmStore.unwrap(b), fields[i], false));
                int result = va == null ? (vb == null ? 0 : -1) : vb == null ? 1 : compare(va, vb);
                if (result != 0) return orders[i] == Sort.DESCENDING ? -result : result;
            }
            return 0;
        };
    }

    // ---- evaluation

    private RealmQuery<E> any(String fieldName, Condition condition) {
        return add(row -> {
            for (Object v : values(row, fieldName, true)) if (condition.test(v)) return true;
            return false;
        });
    }

    private RealmQuery<E> add(Condition condition) {
        Condition added = condition;
        if (negateNext) {
            added = row -> !condition.test(row);
            negateNext = false;
        }
        groups.peek().add(added);
        return this;
    }

    static List<Object> values(Object row, String path, boolean flattenLast) {
        List<Object> current = Collections.singletonList(row);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            boolean last = i == names.length - 1;
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                if (object == null) {
                    next.add(null);
                    continue;
                }
                Object value = RealmStore.read(RealmStore.field(object.getClass(), names[i]), object);
                if (value instanceof List && (!last || flattenLast)) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private static boolean empty(Object value) {
        if (value instanceof String) return ((String) value).isEmpty();
        if (value instanceof List) return ((List<?>) value).isEmpty();
        if (value instanceof byte[]) return ((byte[]) value).length == 0;
        return false;
    }

    private static boolean contains(Object[] values, Object value) {
        for (Object candidate : values) if (same(value, candidate)) return true;
        return false;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a.equals(b);
    }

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

    private interface Condition {
        boolean test(Object value);
    }

    private static final class Group implements Condition {

        final boolean negated;
        final List<List<Condition>> clauses = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            clauses.add(new ArrayList<>());
        }

        void add(Condition condition) {
            clauses.get(clauses.size() - 1).add(condition);
        }

        @Override
        public boolean test(Object row) {
            for (List<Condition> clause : clauses) {
                boolean all = true;
                for (Condition condition : clause) {
                    if (!condition.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) return true;
            }
            return false;
        }

        Group copy() {
            Group copy = new Group(negated);
            copy.clauses.clear();
            for (List<Condition> clause : clauses) copy.clauses.add(new ArrayList<>(clause));
            return copy;
        }
    }
}
