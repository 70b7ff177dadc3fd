/*
 * Presenter that loads a list page by page. executePaginatedList clears state and runs the initial
 * load task. loadMore runs the next-page task, and each page is passed to checkAndFillMore. Items
 * given to addItemList are merged with the view's current list on a background thread,
 * deduplicated, optionally sorted, and passed back to the view on the main thread. For next-URL
 * pagination, the "next" link is stored in dynamicUrl, and an empty link marks the data as
 * finished.
 */
package com.drarerex.frame.view.fragment.list.paginated

import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Comparator
import java.util.concurrent.TimeUnit

open class BasePaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType : BasePaginatedListFragmentView<BaseItemType>> : BaseListFragmentPresenterImpl<BaseItemType, BaseViewType>() {

    /**
     * The offset is the number of items already held, so with 20 items loaded the next page starts
     * at 20.
     */
    override fun getOffset(): Int =
        itemCount

    override fun isContentPerPageCheckEnabled(): Boolean =
        false

    /**
     * Set to true by handlePaginationData and reset by executePaginatedList; its accessors are
     * synchronized on the presenter.
     */
    @get:Synchronized
    @set:Synchronized
    protected open var isFirstRequestMade = false

    private var dynamicUrl = ""

    protected fun getDynamicUrl(): String {
        return dynamicUrl
    }

    override fun loadMore() {
        super.loadMore()
        // Offline, nothing is requested.
        if (!NetworkUtil.isNetworkAvailable()) {
            return
        }
        // If items exist but no paginated response has been handled yet, it refreshes instead of
        // requesting a next page.
        if (!isFirstRequestMade && itemCount > 0) {
            refresh()
            return
        }
        executeLoadMoreTask()
    }

    @Synchronized
    protected fun setDynamicUrl(dynamicUrl: String) {
        setDynamicUrl(dynamicUrl, false)
    }

    @Synchronized
    protected fun setDynamicUrl(dynamicUrl: String, checkMoreDataFinished: Boolean) {
        this.dynamicUrl = dynamicUrl
        // Example: a response with no next link stores "" and, with checkMoreDataFinished true,
        // sets isMoreDataFinished, so paging stops.
        if (checkMoreDataFinished && !TextUtilsFrame.isNotEmpty(dynamicUrl)) {
            isMoreDataFinished = true
        }
    }

    override fun addItemList(inputList: ArrayList<BaseItemType>) {

        // The view's current list is read on the main thread. Then, on a new thread, inputList is
        // appended, duplicates are removed and the list is sorted. MergeListObserver hands the
        // result back to the view on the main thread.
        addDisposable(Single.fromCallable {
            (view as BasePaginatedListFragmentView<BaseItemType>).wholeItemList

        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.newThread()).flatMap<ArrayList<BaseItemType>> { list1 ->
            list1.addAll(inputList)
            ListUtils.removeDuplicates(list1)
            Single.just(list1)
        }.flatMap<ArrayList<BaseItemType>> { list -> handleSort(list) }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(MergeListObserver()))
    }

    @Synchronized
    private fun handleSort(itemList: ArrayList<BaseItemType>): Single<ArrayList<BaseItemType>> {
        return Single.fromCallable {
            val comparator = initComparatorToSort()
            // Without a comparator the same list instance is returned unsorted; with one, a new
            // sorted list is built.
            if (comparator != null) ArrayList(itemList.sortedWith(comparator)) else itemList
        }
    }

    protected open fun initComparatorToSort(): Comparator<BaseItemType>? {
        return null
    }

    override fun fillItemList(list: ArrayList<BaseItemType>) {
        // Sorts a full replacement list and passes it to the view through MergeListObserver, with
        // no merging.
        addDisposable(handleSort(list).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(MergeListObserver()))
    }

    override fun clear() {
        super.clear()
        // Uses the one-argument overload, so clearing the URL does not mark the data as finished.
        setDynamicUrl("")
    }

    protected open fun getInitialLoadTask(): Single<ArrayList<BaseItemType>> {
        // The default waits 750 ms on the main thread and emits an empty list; subclasses override
        // this with a real request.
        return Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(Single.just<ArrayList<BaseItemType>>(ArrayList<BaseItemType>()))
    }

    protected open fun getLoadMoreTask(): Single<ArrayList<BaseItemType>> {
        return Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(Single.just<ArrayList<BaseItemType>>(ArrayList<BaseItemType>()))
    }

    /**
     * This method can be helpful when we have to perform pagination using a next url
     */

    protected open fun handlePaginationData(paginationHolder: FramePaginationHolderModel<List<BaseItemType>, *, *, *>): Single<ArrayList<BaseItemType>> {
        return Single.create { emitter ->
            if (!isFirstRequestMade) {
                isFirstRequestMade = true
            }
            // A missing links object or next link becomes "", which ends pagination.
            setDynamicUrl(paginationHolder.linkJsonApi?.next ?: "", true)
            val totalCount = paginationHolder.metaJsonApi?.pagination?.totalCount
            if (totalCount != null) {
                (view as BasePaginatedListFragmentView<BaseItemType>).setTotalItemCount(totalCount.toLong())
            }
            // The page is emitted as a new ArrayList.
            emitter.onSuccess(ArrayList(paginationHolder.paginatedData))
        }
    }

    protected open fun executeLoadMoreTask() {
        // Pages loaded this way do not scroll the list to the top.
        addDisposable(getLoadMoreTask().subscribeWith(ItemListPageObserver()))
    }


    open fun executePaginatedList() {
        // Clearing comes first so that dynamicUrl and the items are reset before the initial task
        // starts; the initial page then scrolls to the top.
        clear()
        isFirstRequestMade = false
        addDisposable(getInitialLoadTask().subscribeWith(ItemListPageObserver(true)))
    }

    open inner class MergeListObserver : BasePaginatedListObserver() {
        override fun onSuccess(items: ArrayList<BaseItemType>) {
            super.onSuccess(items)
            (this@BasePaginatedListFragmentPresenterImpl.view as BasePaginatedListFragmentView<BaseItemType>).fillItemList(items)
        }
    }

    open inner class BasePaginatedListObserver : WorkerDisposableSingleObserver<ArrayList<BaseItemType>> {
        /**
         * The view and changeContentStateOnSuccess are forwarded to
         * WorkerDisposableSingleObserver, which defaults to changing the content state on success.
         */
        constructor(changeContentStateOnSuccess: Boolean = true) : super(view, changeContentStateOnSuccess)

        override fun onError(e: Throwable) {
            super.onError(e)
            // If items are already shown, a snackbar reports the error; on the first page, the
            // no-data state is shown instead.
            if (offset != 0) {
                this@BasePaginatedListFragmentPresenterImpl.view?.showSnackbarError(e.message)
            } else {
                this@BasePaginatedListFragmentPresenterImpl.view?.onNoDataState()
            }
        }
    }

    /**
     * Passes false so page loads leave the content state alone, and checkAndFillMore receives each
     * page.
     */
    open inner class ItemListPageObserver(private val scrollToTop: Boolean = false) : BasePaginatedListObserver(false) {

        override fun onSuccess(items: ArrayList<BaseItemType>) {
            super.onSuccess(items)
            if (scrollToTop) {
                this@BasePaginatedListFragmentPresenterImpl.view?.scrollTop()
            }
            checkAndFillMore(items)
        }
    }
}
