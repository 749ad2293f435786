package io.realm;

import android.content.Context;
import android.util.Log;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm, whose Java library needs a build plugin and a native engine that can't run
 * here. It keeps the app's objects in one list, saved to a file in the app's files folder when a
 * transaction commits, and answers the queries the app makes.
 */
public class Realm {
    private static File file;
    private static Realm instance;
    final List<RealmObject> objects = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        instance = null;
    }

    @SuppressWarnings("unchecked")
    public static synchronized Realm getDefaultInstance() {
        // One shared instance serves every thread, where Realm hands out one per thread and counts
        // opens against close.
        if (instance == null) {
            instance = new Realm();
            if (file != null && file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    instance.objects.addAll((List<RealmObject>) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    Log.e("Realm", "unreadable store", e);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing, where Realm's own beginTransaction takes the write lock and throws if the
     * instance is already in a transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        if (file == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            Log.e("Realm", "store not written", e);
        }
    }

    /**
     * Gives back an instance that getDefaultInstance handed out. The stand-in's one store stays
     * in memory for the next getDefaultInstance, so there is nothing more to release.
     */
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /**
     * Replaces the stored object with the same primary key, or adds it.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Stores and returns the caller's own object, so later changes to it need no transaction;
        // Realm returns a managed copy instead.
        Object key = primaryKey(object);
        for (int i = 0; i < objects.size(); i++) {
            RealmObject stored = objects.get(i);
            if (stored.getClass() == object.getClass() && key.equals(primaryKey(stored))) {
                objects.set(i, object);
                return object;
            }
        }
        objects.add(object);
        return object;
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return RealmQuery.read(object, field.getName());
            }
        }
        throw new IllegalArgumentException(object.getClass() + " has no primary key");
    }
}
