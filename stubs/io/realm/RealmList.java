// Stand-in for Realm Java (io.realm:realm-android-library): a list field of a model. Unmanaged it is a plain list;
// once its owner is stored it belongs to the store, and objects added to it are stored too.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> elements = new ArrayList<>();
    RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        elements.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int location, E element) {
        elements.add(location, manage(element));
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        return elements.set(location, manage(element));
    }

    @Override
    public E remove(int location) {
        if (store != null) store.checkInTransaction();
        modCount++;
        return elements.remove(location);
    }

    @Override
    public void clear() {
        if (store != null) store.checkInTransaction();
        modCount++;
        elements.clear();
    }

    public E first() {
        if (elements.isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return elements.get(0);
    }

    public E last() {
        if (elements.isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return elements.get(elements.size() - 1);
    }

    public RealmQuery<E> where() {
        if (store == null) throw new UnsupportedOperationException("This method is only available in managed mode.");
        return new RealmQuery<>(store, this);
    }

    public boolean isManaged() {
        return store != null;
    }

    /**
     * Always true here. In Realm Java a managed list becomes invalid once its Realm is closed or
     * its owning object is deleted.
     */
    public boolean isValid() {
        return true;
    }

    private E manage(E element) {
        if (store == null) return element;
        store.checkInTransaction();
        return element instanceof RealmModel ? store.copyOrUpdate(element, true) : element;
    }

    void rawAdd(E element) {
        elements.add(element);
    }

    void rawSet(int location, E element) {
        elements.set(location, element);
    }

    void rawRemove(int location) {
        elements.remove(location);
    }

    void rawClear() {
        elements.clear();
    }
}
