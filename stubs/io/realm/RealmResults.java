// Stand-in for Realm Java (io.realm:realm-android-library): live results of a query. The contents are evaluated
// again after each change of the store; iterators walk a snapshot. Change listeners are called (on the looper
// of the thread that added them) after a commit that changed the results or the objects in them.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Results can be read from any thread here, whereas Realm throws IllegalStateException when
 * results are used on a thread other than the one of their Realm.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion = -1;
    private final List<Registration<E>> listeners = new CopyOnWriteArrayList<>();
    private long fingerprint;

    RealmResults(RealmStore store, RealmQuery<E> query) {
        this.store = store;
        this.query = query;
    }

    private List<E> rows() {
        synchronized (store) {
            if (rowsVersion != store.version) {
                rows = query.evaluate();
                rowsVersion = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    public E last() {
        List<E> rows = rows();
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(rows.size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(store, query.withSort(fieldNames, sortOrders));
    }

    public Number max(String fieldName) {
        return RealmQuery.aggregate(rows(), fieldName, 1);
    }

    public Number min(String fieldName) {
        return RealmQuery.aggregate(rows(), fieldName, -1);
    }

    /**
     * Always true in this stub; in Realm it turns false once the Realm is closed.
     */
    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    /**
     * A null listener and a thread without a Looper are both accepted here, and such a listener
     * runs on the committing thread inside commitTransaction; Realm throws for both.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            fingerprint = store.fingerprint(rows());
            store.observe(this);
        }
        listeners.add(new Registration<>(listener, Looper.myLooper()));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        for (Registration<E> registration : listeners) {
            if (registration.listener == listener) listeners.remove(registration);
        }
        if (listeners.isEmpty()) store.forget(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        store.forget(this);
    }

    void notifyIfChanged() {
        long current = store.fingerprint(rows());
        if (current == fingerprint) return;
        fingerprint = current;
        for (Registration<E> registration : listeners) {
            if (registration.looper == null) {
                registration.listener.onChange(this);
            } else {
                new Handler(registration.looper).post(() -> {
                    if (listeners.contains(registration)) registration.listener.onChange(this);
                });
            }
        }
    }

    private static final class Registration<E> {

        final RealmChangeListener<RealmResults<E>> listener;
        final Looper looper;

        Registration(RealmChangeListener<RealmResults<E>> listener, Looper looper) {
            this.listener = listener;
            this.looper = looper;
        }
    }
}
