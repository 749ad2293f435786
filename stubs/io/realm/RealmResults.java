package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's query results: the objects that matched, in the query's order.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Removes these objects from the store; true when there was anything to remove.
     */
    public boolean deleteAllFromRealm() {
        // Unlike Realm, which throws IllegalStateException outside a write transaction, this stub
        // never checks for one.
        boolean deleted = realm.objects.removeAll(items);
        items.clear();
        return deleted;
    }
}
