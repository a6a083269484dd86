/*
 * Stand-in for Realm Java's io.realm.Realm. Realm's native library can't run on the JVM, so this
 * keeps one in-memory store per process: the objects of each class in a table, the stored
 * instances being the managed objects. Queries read the beans' fields by reflection. A write
 * transaction holds one process-wide lock; cancelling is not offered, so what a failed
 * transaction wrote stays. The store starts empty at the configured schema version, so there is
 * never an older schema to migrate.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Realm {
    private static final Realm INSTANCE = new Realm();
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final Executor ASYNC = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    /** Raised by every write, so that live RealmResults know to run their query again. */
    static final AtomicLong version = new AtomicLong();
    /** Whether the store was opened since the process began or deleteAll emptied it. */
    private static boolean opened;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static void init(Context context) {
        // Nothing to load: the store lives in memory.
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // Every configuration opens the one store of the process.
    }

    /**
     * The configuration given to setDefaultConfiguration is dropped, so its initial data is
     * written only when getInstance with that configuration opens the store first.
     */
    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration(null));
    }

    /** The first open of a new store writes the configuration's initial data. */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (Realm.class) {
            if (!opened) {
                opened = true;
                if (configuration.initialData != null) {
                    INSTANCE.executeTransaction(configuration.initialData);
                }
            }
        }
        return INSTANCE;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * The lock is reentrant, so a nested beginTransaction on the same thread goes through, where
     * Realm throws IllegalStateException.
     */
    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        version.incrementAndGet();
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /** Runs the transaction on a background thread; the callbacks run on the caller's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                       Transaction.OnError onError) {
        Handler caller = new Handler(Looper.myLooper());
        ASYNC.execute(() -> {
            try {
                executeTransaction(transaction);
            } catch (Throwable error) {
                caller.post(() -> onError.onError(error));
                return;
            }
            caller.post(onSuccess::onSuccess);
        });
    }

    /**
     * Needs no write transaction, unlike Realm, and clearing opened makes the next getInstance
     * write initial data again; Realm writes it only when creating the file.
     */
    public void deleteAll() {
        synchronized (Realm.class) {
            TABLES.clear();
            opened = false;
            version.incrementAndGet();
        }
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, String json) {
        createAllFromJson(clazz, array(json), false);
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = inputStream.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        createAllFromJson(clazz, bytes.toString(StandardCharsets.UTF_8.name()));
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        createAllFromJson(clazz, array(json), true);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        return createFromJson(clazz, json, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealm(object, true);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copyToRealm(object, false);
    }

    /** Detached copies: changing them changes nothing stored. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        // Any object is copied here; Realm's copyFromRealm accepts only valid managed objects and
        // throws IllegalArgumentException otherwise.
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copy(object, newInstance(object.getClass())));
        }
        return copies;
    }

    private static JSONArray array(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            throw new RealmException("Could not create JSON array from string", e);
        }
    }

    private static void createAllFromJson(Class<?> clazz, JSONArray array, boolean update) {
        for (int i = 0; i < array.length(); i++) {
            createFromJson(clazz, array.optJSONObject(i), update);
        }
    }

    private static <E> E createFromJson(Class<E> clazz, JSONObject json, boolean update) {
        Field key = table(clazz).primaryKey;
        // A JSON object without the primary key field gets a null key here, where Realm rejects it
        // with IllegalArgumentException.
        Object keyValue = key == null ? null : jsonValue(key, json);
        // Realm updates only the fields the JSON names; the others keep their values.
        return write(clazz, keyValue, update, row -> {
            for (Field field : table(clazz).fields) {
                if (json.has(field.getName())) {
                    set(field, row, jsonValue(field, json));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyToRealm(E object, boolean update) {
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = table(clazz).primaryKey;
        return write(clazz, key == null ? null : get(key, object), update, row -> copy(object, row));
    }

    /** Fills the row with this primary key, or a new row; a plain create of a stored key throws. */
    private static synchronized <E> E write(Class<E> clazz, Object keyValue, boolean update, Consumer<E> fill) {
        // No write path checks for an open transaction; Realm throws IllegalStateException when
        // data changes outside one.
        Table table = table(clazz);
        E row = clazz.cast(table.rowsByKey.get(keyValue));
        if (row != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + keyValue + " .");
        }
        // With update set, a class without a primary key simply gets a new row; Realm's
        // createOrUpdate JSON methods reject such a class with IllegalArgumentException.
        boolean created = row == null;
        if (created) {
            row = newInstance(clazz);
        }
        fill.accept(row);
        if (created) {
            table.rows.add(row);
            if (table.primaryKey != null) {
                table.rowsByKey.put(keyValue, row);
            }
        }
        version.incrementAndGet();
        return row;
    }

    private static Object jsonValue(Field field, JSONObject json) {
        try {
            return json.isNull(field.getName()) ? null : convert(field.getGenericType(), json.get(field.getName()));
        } catch (JSONException e) {
            throw new RealmException("Could not map Json", e);
        }
    }

    private static Object convert(Type type, Object value) throws JSONException {
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : convert(element, array.get(i)));
            }
            return list;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
        }
        // Other types, nested objects included, keep the raw JSON value; Realm turns a nested JSON
        // object into a linked object.
        return value;
    }

    /**
     * A linked object is shared, not copied, and a RealmList becomes a new list of the same
     * elements; Realm copies linked objects as well.
     */
    private static <E> E copy(Object from, E to) {
        for (Field field : table(from.getClass()).fields) {
            Object value = get(field, from);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                list.addAll((RealmList<?>) value);
                value = list;
            }
            set(field, to, value);
        }
        return to;
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<?> clazz) {
        try {
            return (E) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    private static void set(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(field.getName(), e);
        }
    }

    static synchronized Table table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, Table::new);
    }

    /** A snapshot of the stored objects of a class, in insertion order. */
    static synchronized List<Object> rows(Class<?> clazz) {
        return new ArrayList<>(table(clazz).rows);
    }

    /** The objects of one class, with the persisted fields of that class. */
    static final class Table {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> rowsByKey = new HashMap<>();
        Field primaryKey;

        Table(Class<?> clazz) {
            this.clazz = clazz;
            for (Field field : clazz.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        Field field(String name) {
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
    }
}
