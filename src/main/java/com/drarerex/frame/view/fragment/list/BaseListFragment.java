/*
 * Base for fragments that show a RecyclerView list. postCreateView builds the recycler from
 * overridable hooks (layout manager, animator, divider, layout animation, scroll listener and
 * adapter). The view methods called by the presenter then push items into the adapter and switch
 * the fragment between its content and no-data states. Paging is opt-in: a subclass returns
 * getSimpleEndlessScrollListener from initEndlessScrollListener, and that listener asks the
 * presenter to load more until the presenter reports that no more data is left. The item methods
 * use listadapter, which is set only in postCreateView.
 */
package com.drarerex.frame.view.fragment.list;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.AnimRes;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.EndlessScrollListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class BaseListFragment<BaseItemType, ListRecycler extends RecyclerView, ListAdapter extends BaseRecyclerAdapter<BaseItemType, ?>,
        BaseListViewType extends BaseListFragmentView<BaseItemType>, BaseListPresenterType extends BaseListFragmentPresenter<BaseItemType, BaseListViewType>>

        extends BaseFragment<BaseListViewType, BaseListPresenterType> implements BaseListFragmentView<BaseItemType> {

    protected ListRecycler listRv;
    protected ListAdapter listadapter;

    /**
     * Attached only when initEndlessScrollListener returns it. The isMoreDataFinished check stops
     * calls to loadMore once the presenter has marked the last page.
     */
    private final EndlessScrollListener simpleEndlessScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore() {
            if (!presenter.isMoreDataFinished()) {
                presenter.loadMore();
            }
        }
    };

    @Override
    public synchronized void addItemList(ArrayList<BaseItemType> itemList) {
        addItemList(itemList, false);
    }

    public synchronized void addItemList(ArrayList<BaseItemType> itemList, boolean animate) {
        // Appends at the current count; with 10 items, the new list is inserted at position 10.
        addItemList(listadapter.getItemCount(), itemList, animate);
    }

    public synchronized void addItemListToStart(ArrayList<BaseItemType> itemList) {
        addItemListToStart(itemList, false);
    }

    public synchronized void addItemListToStart(ArrayList<BaseItemType> itemList, boolean animate) {
        addItemList(0, itemList, animate);
    }

    @Override
    public synchronized void fillItemList(ArrayList<BaseItemType> itemList) {
        fillItemList(itemList, false);
    }

    public synchronized void fillItemList(ArrayList<BaseItemType> itemList, boolean animate) {
        // swapItems replaces every item. An empty result shows the no-data state, and a non-empty
        // one shows the content state.
        listadapter.swapItems(itemList);
        if (ListUtils.isNotEmpty(itemList)) {
            onContentState();
        } else {
            onNoDataState();
        }
        // Scrolling to the top takes precedence, and the layout animation runs only when the list
        // is not scrolled to the top.
        if (isScrollToTop()) {
            scrollToTop();
        } else {
            if (animate) {
                scheduleLayoutAnimation();
            }
        }
    }

    public synchronized void addItemList(int position, ArrayList<BaseItemType> itemList) {
        addItemList(position, itemList, false);
    }

    public synchronized void addItemList(int position, ArrayList<BaseItemType> itemList, boolean animate) {
        listadapter.addItems(position, itemList);
        // The state follows the adapter's total count, not the added list, so adding an empty list
        // to 5 shown items keeps the content state.
        if (listadapter.getItemCount() > 0) {
            onContentState();
            if (animate) {
                scheduleLayoutAnimation();
            }
        } else {
            onNoDataState();
        }
    }

    public synchronized boolean updateItem(BaseItemType itemT) {
        return updateItem(itemT, false);
    }

    /**
     * @param itemT  : item to be updated
     * @param delete: true to delete the item
     * @return true if update is successful
     */
    public synchronized boolean updateItem(BaseItemType itemT, boolean delete) {
        try {
            boolean updated;
            if (delete) {
                updated = listadapter.removeItem(itemT);
                if (listadapter.getItemCount() < 1) {
                    onNoDataState();
                }
            } else {
                updated = listadapter.updateItem(itemT);
            }
            return updated;
        } catch (Exception e) {
            Logger.e(TAG, "updateItem: ", e);
            return false;
        }
    }

    private synchronized void scheduleLayoutAnimation() {
        // Runs only when a layout animation resource was set, since postCreateView installs a
        // controller only in that case.
        if (initLayoutAnimationRes() != -1) {
            if (listRv != null) {
                try {
                    listRv.scheduleLayoutAnimation();
                } catch (Exception e) {
                    Logger.e(TAG, "scheduleLayoutAnimation: ", e);
                }
            }
        }
    }

    /**
     * Returns 0 before postCreateView has created an adapter.
     */
    public int getItemCount() {
        if (listadapter != null) {
            return listadapter.getItemCount();
        } else {
            return 0;
        }
    }

    protected final EndlessScrollListener getSimpleEndlessScrollListener() {
        return simpleEndlessScrollListener;
    }

    protected EndlessScrollListener initEndlessScrollListener() {
        return null;
    }

    protected RecyclerView.ItemAnimator initItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected RecyclerView.ItemDecoration initItemDecoration() {
        // The divider orientation follows the layout manager orientation hook, so both hooks stay
        // in step.
        return new DividerItemDecoration(getBaseActivity(), initLayoutManagerOrientation());
    }

    protected @AnimRes
    int initLayoutAnimationRes() {
        return -1;
    }

    protected RecyclerView.LayoutManager initLayoutManager() {
        // isListReverse sets reverseLayout, so a reversed list fills from the bottom for the
        // vertical default.
        return new LinearLayoutManager(getBaseActivity(), initLayoutManagerOrientation(), isListReverse());
    }

    protected int initLayoutManagerOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    protected abstract ListAdapter initRecyclerAdapter();

    protected abstract ListRecycler initRecyclerView();

    @UiThread
    public boolean insertItem(int position, BaseItemType item) {
        try {
            boolean added = listadapter.insertItem(item, position);
            if (added) {
                // update state start
                if (listadapter.getItemCount() > 0) {
                    onContentState();
                } else {
                    onNoDataState();
                }
                // update state end
            }
            return added;
        } catch (Exception e) {
            Logger.e(TAG, "insertItem: ", e);
            return false;
        }
    }

    protected boolean isListReverse() {
        return false;
    }

    protected boolean isScrollToTop() {
        return false;
    }

    public void notifyAdapter() {
        try {
            if (listadapter != null) {
                listadapter.postNotifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.e(TAG, "notifyAdapter: ", e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the adapter before the base class tears down the view.
        if (listadapter != null) {
            listadapter.unbindAdapter();
        }
        super.onDestroyView();
    }

    @Override
    protected View postCreateView(View contentView) {
        listRv = initRecyclerView();
        if (listRv != null) {
            listRv.setLayoutManager(initLayoutManager());
            listRv.setItemAnimator(initItemAnimator());
            // Returning null from initItemDecoration skips the divider entirely.
            if (initItemDecoration() != null) {
                listRv.addItemDecoration(initItemDecoration());
            }
            @AnimRes int layoutAnimationRes = initLayoutAnimationRes();
            // The -1 default leaves the recycler without a layout animation, and
            // scheduleLayoutAnimation then does nothing.
            if (layoutAnimationRes != -1) {
                LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getContext(), layoutAnimationRes);
                listRv.setLayoutAnimation(layoutAnimationController);
            }
            EndlessScrollListener endlessScrollListener = initEndlessScrollListener();
            if (endlessScrollListener != null) {
                listRv.addOnScrollListener(endlessScrollListener);
            }
            // listadapter is null until this line, so the add, fill and update methods should run
            // only after postCreateView; a null adapter is simply not attached.
            listadapter = initRecyclerAdapter();
            if (listadapter != null) {
                listRv.setAdapter(listadapter);
            }
        }
        return contentView;
    }

    protected void scrollToTop() {
        RecyclerView.LayoutManager layoutManager = listRv.getLayoutManager();
        // A LinearLayoutManager jumps straight to position 0 with no offset.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        } else {
            // Other layout managers scroll back by the largest int distance on both axes.
            // -Integer.MAX_VALUE fits in an int, so the negation cannot overflow.
            listRv.scrollBy(-Integer.MAX_VALUE, -Integer.MAX_VALUE);
        }
    }
}
