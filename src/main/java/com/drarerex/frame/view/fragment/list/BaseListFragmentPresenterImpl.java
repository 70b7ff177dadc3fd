package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

/**
 * Paging state: pageCount counts loaded pages and itemCount counts loaded items. The first result
 * after clear() replaces the list; later results append.
 */
public abstract class BaseListFragmentPresenterImpl<BaseItemType, BaseViewType extends BaseListFragmentView<BaseItemType>>
        extends BaseFragmentPresenterImpl<BaseViewType> implements BaseListFragmentPresenter<BaseItemType, BaseViewType> {

    private int pageCount;
    private int itemCount;

    protected ArrayList<BaseItemType> list;

    private boolean isMoreDataFinished;

    protected CompositeDisposable listOperationsDisposable;

    @Override
    public void attachView(BaseViewType baseFragmentView, CompositeDisposable compositeDisposable) {
        super.attachView(baseFragmentView, compositeDisposable);
        // A fresh list-operations container on every attach, tracked by the view's container.
        // Detach clears it and drops it.
        addDisposable(listOperationsDisposable = new CompositeDisposable());
        initItemList();
    }

    /**
     * adds the value, to local field to store the count of sources inside the list
     *
     * @param count: value to be added
     */
    protected synchronized void addItemCount(int count) {
        itemCount += count;
    }

    protected synchronized void addItemList(ArrayList<BaseItemType> list) {
        view.addItemList(list);
    }

    protected void addListOperationsDisposable(Disposable disposable) {
        if (listOperationsDisposable != null) {
            listOperationsDisposable.add(disposable);
        } else {
            Logger.e(TAG, "addListOperationsDisposable: ", new NullPointerException("listOperationsDisposable is null"));
        }
    }

    /**
     * Performs logic required after loading a list;
     * increases counters, sets {@link #isMoreDataFinished}, fills list
     *
     * @param list: list to check
     */
    protected synchronized void checkAndFillMore(ArrayList<BaseItemType> list) {
        Logger.d(TAG, "checkAndFillMore() called with: list = [" + list + "]");
        // A null list counts as an empty page.
        final int listSize = list != null ? list.size() : 0;
        addItemCount(listSize);
        final boolean pageCountHandled = handlePageCount();
        // set more data finished: start
        if (listSize < 1 || (isContentPerPageCheckEnabled() && (listSize < getContentsPerPage()))) {
            setMoreDataFinished(true);
        }
        // set more data finished: end

        if (pageCountHandled) {
            // page count was 0 => it is a refresh; swap items
            fillItemList(list);
        } else {
            addItemList(list);
        }
    }

    protected void clear() {
        setItemCount(0);
        setPageCount(0);
        setMoreDataFinished(false);
    }

    protected synchronized void clearListOperationsDisposable() {
        Logger.d(TAG, "clearListOperationsDisposable() called");
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
            listOperationsDisposable = null;
        }
    }

    protected synchronized void fillItemList(ArrayList<BaseItemType> list) {
        view.fillItemList(list);
    }

    protected int getContentsPerPage() {
        return 0;
    }

    protected synchronized int getItemCount() {
        return itemCount;
    }

    /**
     * Example: after 2 pages at 20 per page, the offset is 40.
     */
    protected int getOffset() {
        return getPageCount() * getContentsPerPage();
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * checks the current page
     * updates page count
     *
     * @return {@code true} if page count was 0 (e.g. at refresh, when {@link #initItemList()})
     */
    protected synchronized boolean handlePageCount() {
        // True only for the first page after a reset. The count is incremented either way.
        final boolean pageCountHandled = this.pageCount == 0;
        setPageCount(pageCount + 1);
        return pageCountHandled;
    }

    public void initItemList() {
        view.onLoadState();
    }

    protected boolean isContentPerPageCheckEnabled() {
        return true;
    }

    @Override
    public final boolean isMoreDataFinished() {
        return isMoreDataFinished;
    }

    @Override
    public void loadMore() {
        Logger.d(TAG, "loadMore() called");
    }

    /**
     * Resets the counters only. Because pageCount is then 0, the next checkAndFillMore swaps the
     * list instead of appending.
     */
    public void refresh() {
        clear();
    }

    protected synchronized void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    protected void setMoreDataFinished(boolean moreDataFinished) {
        isMoreDataFinished = moreDataFinished;
    }

    protected void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    protected void updateViewOnError() {
        // An error takes the empty-page path. It ends paging and, on the first page, fills the
        // view with an empty list instead of appending.
        checkAndFillMore(new ArrayList<>());
    }
}
