// Stand-in for io.realm.RealmQuery (Realm Java): a working query over the in-memory Realm
// stand-in. Conditions are joined by AND unless or() stands between them (AND binds tighter than
// OR); not() negates the next condition or group; beginGroup/endGroup bracket. Field names may be
// paths through links ("area.id"); through a list a condition matches when any element matches.
// sort/distinct/limit are applied in the order they were called, after filtering.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class RealmQuery<E> {

    /** Source of the rows a query runs over (a table, or a list or results snapshot). */
    interface Source<E> {
        List<E> rows();
    }

    private interface Cond {
        boolean test(Object obj);
    }

    private static final Object OR = new Object();
    private static final Object NOT = new Object();
    private static final Object BEGIN = new Object();
    private static final Object END = new Object();

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Source<E> source;
    private final List<Object> tokens = new ArrayList<>();
    private final List<Object> postOps = new ArrayList<>();
    private int openGroups;

    RealmQuery(BaseRealm realm, Class<E> clazz, Source<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    static <E extends RealmModel> RealmQuery<E> createQuery(final Realm realm, final Class<E> clazz) {
        return new RealmQuery<>(realm, clazz, new Source<E>() {
            @Override
            public List<E> rows() {
                return realm.store.rows(clazz);
            }
        });
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    public Realm getRealm() {
        return realm instanceof Realm ? (Realm) realm : null;
    }

    // ---- evaluation of field paths ----

    static List<Object> values(Object obj, String path) {
        List<Object> cur = Collections.singletonList(obj);
        String[] segments = path.split("\\.");
        for (int i = 0; i < segments.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : cur) {
                if (o == null) {
                    next.add(null);
                    continue;
                }
                Field f = RealmStore.info(o.getClass()).field(segments[i]);
                Object v = RealmStore.read(f, o);
                if (v instanceof List && i < segments.length - 1) {
                    next.addAll((List<?>) v);
                } else {
                    next.add(v);
                }
            }
            cur = next;
        }
        return cur;
    }

    private void checkField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldname' required.");
        }
        if (clazz != null && RealmModel.class.isAssignableFrom(clazz)) {
            // Only the first segment of a path is looked up when the condition is added; later
            // segments are resolved only when the query runs, while Realm checks the whole path
            // and the field's type when the condition is built.
            RealmStore.info(clazz).field(fieldName.split("\\.")[0]);
        }
    }

    private RealmQuery<E> add(final String fieldName, final Cond valueTest) {
        checkField(fieldName);
        tokens.add(new Cond() {
            @Override
            public boolean test(Object obj) {
                for (Object v : values(obj, fieldName)) {
                    if (valueTest.test(v)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    static boolean valuesEqual(Object a, Object b, boolean caseSensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b) == 0;
        }
        if (a instanceof String && b instanceof String) {
            return caseSensitive ? a.equals(b) : ((String) a).equalsIgnoreCase((String) b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof Character && b instanceof String) {
            return a.toString().equals(b);
        }
        return a.equals(b);
    }

    static int compareNumbers(Number a, Number b) {
        boolean floating = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
        if (floating) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    /** Order of two stored values; null sorts before everything. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    // ---- conditions ----

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                return v == null;
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                return v != null;
            }
        });
    }

    private RealmQuery<E> equal(String fieldName, final Object value, final boolean caseSensitive, final boolean negate) {
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                return valuesEqual(v, value, caseSensitive) != negate;
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing == Case.SENSITIVE, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, true, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing == Case.SENSITIVE, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Byte value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, byte[] value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return equal(fieldName, value, true, true);
    }

    private RealmQuery<E> inValues(String fieldName, final Object[] values, final boolean caseSensitive) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                for (Object value : values) {
                    if (valuesEqual(v, value, caseSensitive)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return inValues(fieldName, values, casing == Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Byte[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Short[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Double[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Float[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Boolean[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Date[] values) {
        return inValues(fieldName, values, true);
    }

    /** sign: the wanted sign of compare(stored, value); orEqual also accepts 0. */
    private RealmQuery<E> compare(String fieldName, final Object value, final int sign, final boolean orEqual) {
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                if (v == null || value == null) {
                    return false;
                }
                int c = Integer.signum(compareValues(v, value));
                return c == sign || (orEqual && c == 0);
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, -1, true);
    }

    private RealmQuery<E> range(String fieldName, final Object from, final Object to) {
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                return v != null && compareValues(v, from) >= 0 && compareValues(v, to) <= 0;
            }
        });
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, float from, float to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return range(fieldName, from, to);
    }

    private interface StringTest {
        boolean test(String stored, String value);
    }

    private RealmQuery<E> string(String fieldName, String value, Case casing, final StringTest t) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        final boolean sensitive = casing == null || casing == Case.SENSITIVE;
        final String wanted = sensitive ? value : value.toLowerCase(Locale.ROOT);
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                if (!(v instanceof String)) {
                    return false;
                }
                String s = sensitive ? (String) v : ((String) v).toLowerCase(Locale.ROOT);
                return t.test(s, wanted);
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, new StringTest() {
            @Override
            public boolean test(String stored, String value) {
                return stored.contains(value);
            }
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, new StringTest() {
            @Override
            public boolean test(String stored, String value) {
                return stored.startsWith(value);
            }
        });
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, new StringTest() {
            @Override
            public boolean test(String stored, String value) {
                return stored.endsWith(value);
            }
        });
    }

    /** '?' matches one character, '*' any run of characters. */
    public RealmQuery<E> like(String fieldName, String value) {
        return like(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, new StringTest() {
            @Override
            public boolean test(String stored, String value) {
                StringBuilder regex = new StringBuilder();
                for (char c : value.toCharArray()) {
                    if (c == '*') {
                        regex.append(".*");
                    } else if (c == '?') {
                        regex.append('.');
                    } else {
                        regex.append(Pattern.quote(String.valueOf(c)));
                    }
                }
                return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(stored).matches();
            }
        });
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                return isEmptyValue(v);
            }
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, new Cond() {
            @Override
            public boolean test(Object v) {
                return !isEmptyValue(v);
            }
        });
    }

    private static boolean isEmptyValue(Object v) {
        if (v instanceof String) {
            return ((String) v).isEmpty();
        }
        if (v instanceof List) {
            return ((List<?>) v).isEmpty();
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).length == 0;
        }
        // A field of any other type counts as not empty here, whereas Realm rejects isEmpty on
        // such a field with IllegalArgumentException.
        return false;
    }

    // ---- grouping ----

    public RealmQuery<E> beginGroup() {
        tokens.add(BEGIN);
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (openGroups == 0) {
            throw new UnsupportedOperationException("Missing beginGroup().");
        }
        tokens.add(END);
        openGroups--;
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(NOT);
        return this;
    }

    /** Parses the tokens: expr := term (OR term)*, term := factor+, factor := NOT* (cond | BEGIN expr END). */
    private final class Parser {
        int pos;

        Cond expr() {
            final List<Cond> terms = new ArrayList<>();
            terms.add(term());
            while (pos < tokens.size() && tokens.get(pos) == OR) {
                pos++;
                terms.add(term());
            }
            if (terms.size() == 1) {
                return terms.get(0);
            }
            return new Cond() {
                @Override
                public boolean test(Object obj) {
                    for (Cond c : terms) {
                        if (c.test(obj)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
        }

        Cond term() {
            final List<Cond> factors = new ArrayList<>();
            while (pos < tokens.size() && tokens.get(pos) != OR && tokens.get(pos) != END) {
                factors.add(factor());
            }
            if (factors.isEmpty()) {
                throw new UnsupportedOperationException("Missing left-hand side of OR");
            }
            return new Cond() {
                @Override
                public boolean test(Object obj) {
                    for (Cond c : factors) {
                        if (!c.test(obj)) {
                            return false;
                        }
                    }
                    return true;
                }
            };
        }

        Cond factor() {
            Object t = tokens.get(pos++);
            if (t == NOT) {
                final Cond inner = factor();
                return new Cond() {
                    @Override
                    public boolean test(Object obj) {
                        return !inner.test(obj);
                    }
                };
            }
            if (t == BEGIN) {
                Cond inner = pos < tokens.size() && tokens.get(pos) == END ? null : expr();
                pos++; // END
                if (inner == null) {
                    return new Cond() {
                        @Override
                        public boolean test(Object obj) {
                            return true;
                        }
                    };
                }
                return inner;
            }
            return (Cond) t;
        }
    }

    private Cond predicate() {
        if (openGroups != 0) {
            throw new UnsupportedOperationException("Missing endGroup().");
        }
        if (tokens.isEmpty()) {
            return null;
        }
        return new Parser().expr();
    }

    // ---- sort, distinct, limit ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length != sortOrders.length || fieldNames.length == 0) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String f : fieldNames) {
            checkField(f);
        }
        postOps.add(comparator(fieldNames, sortOrders));
        return this;
    }

    static <E> Comparator<E> comparator(final String[] fieldNames, final Sort[] sortOrders) {
        return new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                for (int i = 0; i < fieldNames.length; i++) {
                    Object va = values(a, fieldNames[i]).get(0);
                    Object vb = values(b, fieldNames[i]).get(0);
                    int c = compareValues(va, vb);
                    if (c != 0) {
                        return sortOrders[i] == Sort.DESCENDING ? -c : c;
                    }
                }
                return 0;
            }
        };
    }

    private static final class Distinct {
        final String[] fields;

        Distinct(String[] fields) {
            this.fields = fields;
        }
    }

    private static final class Limit {
        final long limit;

        Limit(long limit) {
            this.limit = limit;
        }
    }

    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        String[] fields = new String[1 + (remainingFieldNames == null ? 0 : remainingFieldNames.length)];
        fields[0] = fieldName;
        for (int i = 1; i < fields.length; i++) {
            fields[i] = remainingFieldNames[i - 1];
        }
        for (String f : fields) {
            checkField(f);
        }
        postOps.add(new Distinct(fields));
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        postOps.add(new Limit(limit));
        return this;
    }

    // ---- running ----

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        if (realm != null) {
            realm.checkIfValid();
        }
        Cond p = predicate();
        List<E> out = new ArrayList<>();
        for (E e : source.rows()) {
            if (p == null || p.test(e)) {
                out.add(e);
            }
        }
        for (Object op : postOps) {
            if (op instanceof Comparator) {
                Collections.sort(out, (Comparator<E>) op);
            } else if (op instanceof Distinct) {
                Set<List<Object>> seen = new HashSet<>();
                List<E> kept = new ArrayList<>();
                for (E e : out) {
                    List<Object> key = new ArrayList<>();
                    for (String f : ((Distinct) op).fields) {
                        Object v = values(e, f).get(0);
                        key.add(v instanceof String || v == null ? v : (v instanceof Number ? (Object) ((Number) v).doubleValue() : v));
                    }
                    if (seen.add(key)) {
                        kept.add(e);
                    }
                }
                out = kept;
            } else if (op instanceof Limit) {
                long limit = ((Limit) op).limit;
                if (out.size() > limit) {
                    out = new ArrayList<>(out.subList(0, (int) limit));
                }
            }
        }
        return out;
    }

    public RealmResults<E> findAll() {
        predicate();
        return new RealmResults<>(realm, clazz, new Source<E>() {
            @Override
            public List<E> rows() {
                return evaluate();
            }
        });
    }

    public RealmResults<E> findAllAsync() {
        // Runs synchronously in this stub, so the results are usable at once; Realm runs the query
        // on a background thread, and its results start out not loaded.
        return findAll();
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public Number min(String fieldName) {
        checkField(fieldName);
        return RealmResults.aggregate(evaluate(), fieldName, -1);
    }

    public Number max(String fieldName) {
        checkField(fieldName);
        return RealmResults.aggregate(evaluate(), fieldName, 1);
    }

    public Number sum(String fieldName) {
        checkField(fieldName);
        return RealmResults.sum(evaluate(), fieldName);
    }

    public double average(String fieldName) {
        checkField(fieldName);
        return RealmResults.average(evaluate(), fieldName);
    }

    public Date minimumDate(String fieldName) {
        checkField(fieldName);
        return (Date) RealmResults.extreme(evaluate(), fieldName, -1);
    }

    public Date maximumDate(String fieldName) {
        checkField(fieldName);
        return (Date) RealmResults.extreme(evaluate(), fieldName, 1);
    }
}
