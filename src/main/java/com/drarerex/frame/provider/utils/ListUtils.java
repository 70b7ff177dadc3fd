package com.drarerex.frame.provider.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import org.apache.commons.beanutils.BeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks on collections, and item click wiring for list adapters.
 */
public class ListUtils {

    /**
     * True when the collection is non-null and holds at least one element.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * True when the collection is null or holds no element.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return !isNotEmpty(collection);
    }

    /**
     * The number of elements, 0 for null.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The position of the first element equal to item, or -1 when there is none or the list is
     * null.
     */
    public static int indexOf(List<?> list, Object item) {
        return list == null ? -1 : list.indexOf(item);
    }

    /**
     * Removes later repeats in place, keeping the first of each and the order.
     */
    public static <T> void removeDuplicates(List<T> list) {
        ArrayList<T> distinctItems = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(distinctItems);
    }

    @SafeVarargs
    public static <T> T[] arrayOf(T... items) {
        return items;
    }

    /**
     * A new instance of type with the source's properties copied over. Property values are
     * shared, not copied themselves.
     */
    public static <T> T copyOf(T source, Class<T> type) throws Exception {
        T copy = type.getDeclaredConstructor().newInstance();
        BeanUtils.copyProperties(copy, source);
        return copy;
    }

    /**
     * Clicks on view report the item at the holder's adapter position. A null listener leaves the
     * view without a click listener.
     */
    public static <T> void setupItemClick(View view, final RecyclerView.ViewHolder viewHolder,
                                          BaseRecyclerAdapter.ItemClickListener<T> itemClickListener,
                                          List<? extends T> list) {
        setItemClickListener(new OnAsyncGetter<Integer, Void>() {
            @Override
            public Integer onGet() {
                return viewHolder.getBindingAdapterPosition();
            }
        }, view, itemClickListener, list);
    }

    public static <T> void bindItemClick(View view, RecyclerView.ViewHolder viewHolder,
                                         BaseRecyclerAdapter.ItemClickListener<T> itemClickListener,
                                         List<? extends T> list) {
        setupItemClick(view, viewHolder, itemClickListener, list);
    }

    /**
     * Like setupItemClick, with the position asked from positionGetter at click time.
     */
    public static <T> void setItemClickListener(final OnAsyncGetter<Integer, Void> positionGetter, View view,
                                                final BaseRecyclerAdapter.ItemClickListener<T> itemClickListener,
                                                final List<? extends T> list) {
        if (itemClickListener == null)
            return;
        view.setOnClickListener(v -> dispatchItem(positionGetter.onGet(), itemClickListener, list));
    }

    /**
     * Reports a swiped-away item to the listener, as a click on it would.
     */
    public static <T> void reportSwipedItem(int position, BaseRecyclerAdapter.ItemClickListener<T> itemClickListener, List<? extends T> list) {
        if (itemClickListener == null)
            return;
        dispatchItem(position, itemClickListener, list);
    }

    /**
     * Positions outside the list (such as NO_POSITION while the item is being removed) report
     * nothing. Both listener forms are called, so a listener overrides the one it needs.
     */
    private static <T> void dispatchItem(int position, BaseRecyclerAdapter.ItemClickListener<T> itemClickListener,
                                         List<? extends T> list) {
        if (position < 0 || list == null || position >= list.size())
            return;
        itemClickListener.onItemClicked(list.get(position));
        itemClickListener.onItemClicked(position);
    }
}
