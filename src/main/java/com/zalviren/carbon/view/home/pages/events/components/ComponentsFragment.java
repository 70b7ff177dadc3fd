/*
 * Shows an event's components as a horizontal grid that pages by blocks of spanCount rows by three
 * columns, with a dot indicator when there is more than one page. The presenter loads the list and
 * calls setColumnWidth and fillItemList. fillItemList pads the list with dummy components so the
 * last page is full. updateItem either moves an item to its order value or re-pads after a change.
 * Clicks and accessibility focus arrive as grid slots, which the adapter translates to and from
 * item positions. The Builder supplies the event id, subcomponent and row count.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.pages.events.components.adapter.ComponentsAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCirclePageIndicator;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComponentsFragment extends BaseListFragment<Component, RecyclerView, ComponentsAdapter, ComponentsView, ComponentsPresenter> implements ComponentsView {
    /**
     * Columns per page; multiplied by spanCount (the grid's rows) it gives the page size, e.g. 2 ×
     * 3 = 6 slots.
     */
    private static final int ITEM_PER_ROW = 3;
    @Inject
    protected ComponentsPresenter presenter;

    @BindView(R2.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R2.id.circle_page_indicator)
    protected FrameCirclePageIndicator circlePageIndicator;
    @BindView(R2.id.multi_state_frame_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * Supplied by the Builder; if absent, getEventLandingSubComponent falls back to the one
     * EventLandingFragment exposes.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    /**
     * Event whose components are loaded in onViewCreated; saved and restored through
     * willSaveVariables.
     */
    private long eventId;
    /**
     * Rows of the horizontal grid, set from Builder.rowCount; the layout manager, adapter, snap
     * helper and page arithmetic all read it.
     */
    private int spanCount = 2;

    @Override
    protected ComponentsPresenter initPresenter() {
        return presenter;
    }

    /**
     * Runs the base update and then keeps the grid in step. When the base reports a change and no
     * view refresh was requested, the item is moved to the slot given by its order value. When a
     * refresh was requested, the padding is recomputed. Errors are logged and the base result is
     * still returned.
     */
    @Override
    public synchronized boolean updateItem(Component item, boolean setViewToUpdate) {
        boolean isUpdated = super.updateItem(item, setViewToUpdate);
        try {
            if (isUpdated && !setViewToUpdate) {
                if (listadapter != null) {
                    // The item list is in item order; the adapter maps item positions to span
                    // indexes, so a move shifts several grid slots and the grid is redrawn.
                    int newItemPosition = item.getOrderValue();
                    int oldItemPosition = ListUtils.indexOf(listadapter.getItemList(), item);
                    // Skips items not found (-1) and items already in place; e.g. an item at index
                    // 4 with order value 1 is moved from 4 to 1.
                    if (oldItemPosition != -1 && oldItemPosition != newItemPosition) {
                        listadapter.onItemMove(oldItemPosition, newItemPosition);
                        listadapter.postNotifyDataSetChanged();
                    }
                }
            } else if (isUpdated) {
                checkComponentSize();
            }
        } catch (Exception e) {
            Logger.e(TAG, "updateItem: ", e);
        }
        return isUpdated;
    }

    /**
     * Re-pads the adapter's current list and refills only when the padded size differs. For
     * example, 7 items become 12 and are refilled, while an already padded list of 12 is left as
     * is.
     */
    private synchronized void checkComponentSize() {
        try {
            if (listadapter != null) {
                int oldCount = listadapter.getItemList().size();
                ArrayList<Component> fillList = checkComponentSize(listadapter.getItemList());
                if (oldCount != fillList.size()) {
                    fillItemList(fillList);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "updateItem: ", e);
        }
    }

    /**
     * Lists reaching the base class are padded first, so the adapter sees whole pages unless
     * padding throws.
     */
    @Override
    public synchronized void fillItemList(ArrayList<Component> itemList) {
        super.fillItemList(checkComponentSize(itemList));
    }

    /**
     * Returns a padded copy when the size is not a multiple of the page size, and the caller's own
     * list otherwise or on error. The indicator is updated from the unpadded count.
     */
    private synchronized ArrayList<Component> checkComponentSize(ArrayList<Component> itemList) {
        try {
            ArrayList<Component> finalList = new ArrayList<>(itemList);
            checkIndicator(finalList.size());
            if (ListUtils.isNotEmpty(finalList)) {
                int size = finalList.size();
                int itemPerRow = getItemPerPage();
                // With 2 rows the page size is 6; 8 items leave remainder 2, so 4 dummies are
                // added, giving 12 slots in two full pages.
                int remainder = size % itemPerRow;

                if (remainder > 0) {
                    int checkRemainder = itemPerRow - remainder;
                    List<Component> tempList = new ArrayList<>();
                    for (int i = 0; i < checkRemainder; i++) {
                        // Dummy slots carry id -1 and the dummy flag so they can be told apart
                        // from real components.
                        Component emptyComponent = new Component();
                        emptyComponent.setId(-1L);
                        emptyComponent.setDummy(true);
                        tempList.add(emptyComponent);
                    }
                    finalList.addAll(tempList);
                    return finalList;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "updateItem: ", e);
        }
        return itemList;
    }

    /**
     * Shows the page indicator only for more than one page. For example, 6 items with page size 6
     * give one page and hide it, while 7 give two and show it.
     */
    private void checkIndicator(int size) {
        try {
            int checkIndicatorSize = getIndicatorSize(size);
            if (checkIndicatorSize > 1) {
                circlePageIndicator.setRecyclerView(recyclerView);
                circlePageIndicator.setPageColumn(ITEM_PER_ROW);
                circlePageIndicator.setVisibility(View.VISIBLE);
            } else {
                circlePageIndicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, "checkIndicator: ", e);
        }
    }

    /**
     * Lazily resolves the subcomponent, preferring the one set by the Builder.
     */
    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    @Override
    protected View postCreateView(View view) {
        return super.postCreateView(view);
    }

    /**
     * Ceiling division of item count by page size: 13 items with page size 6 give 2 full pages
     * plus 1 for the remainder, 3 in all.
     */
    private int getIndicatorSize(int size) {
        int itemPerRow = getItemPerPage();
        int remainder = size % itemPerRow;
        int indicatorSize = size / itemPerRow;
        //add 1 if there is a remainder
        if (remainder != 0) {
            indicatorSize += 1;
        }
        return indicatorSize;
    }

    /**
     * Slots per page: rows times columns.
     */
    private int getItemPerPage() {
        return spanCount * ITEM_PER_ROW;
    }

    /**
     * No item decoration is added between slots.
     */
    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_components;
    }

    /**
     * The adapter gets rows and columns so it can map between item positions and grid slots.
     */
    @Override
    protected ComponentsAdapter initRecyclerAdapter() {
        return new ComponentsAdapter(spanCount, ITEM_PER_ROW, new BaseRecyclerAdapter.ItemClickListener<Component>() {
            @Override
            public void onItemClicked(int position) {
                Logger.debug(TAG, "onItemClicked() called with: spanIndex = [" + position + "]");
                try {
                    if (listadapter != null) {
                        // The clicked position is a grid slot. It is converted to an item position
                        // and read from a copy of the list, and positions past the end are
                        // ignored.
                        int actualPosition = listadapter.getItemPositionFromSpanIndex(position);
                        ArrayList<Component> itemList = new ArrayList<>(listadapter.getItemList());
                        if (itemList.size() > actualPosition) {
                            Component item = itemList.get(actualPosition);
                            presenter.openComponentDetail(item.getTypeId(), item);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "onItemClicked: ", e);
                }
            }
        });
    }

    /**
     * Horizontal, so spanCount counts rows and pages scroll sideways.
     */
    @Override
    protected int initLayoutManagerOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    /**
     * In a horizontal grid, consecutive adapter positions fill a column top to bottom before
     * moving right, which is why slot order and item order differ.
     */
    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getBaseActivity(), spanCount, initLayoutManagerOrientation(), isListReverse());
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // The empty-state text depends on whether the current event is a community event; -1 is
        // passed as the no-data icon.
        int noDataId = EventHelper.isCurrentEventCommunity() ? R.string.component_list_no_data_text_with_community : R.string.component_list_no_data_text;
        multiStateFrameLayout.setNoDataText(noDataId);
        multiStateFrameLayout.setNoDataIcon(-1);
        return multiStateFrameLayout;
    }

    @Override
    protected ComponentsView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injects the presenter field that initPresenter returns, so this must run before the
        // presenter is used.
        getEventLandingSubComponent().inject(this);
    }

    @Override
    protected boolean isListReverse() {
        return false;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        // Snaps one page of spanCount rows by three columns at a time, matching getItemPerPage and
        // the padding.
        new GridPagerSnapHelper()
                .setRow(spanCount)
                .setColumn(ITEM_PER_ROW)
                .attachToRecyclerView(recyclerView);
        // Keeps screen reader swipe navigation in item order. Slot order differs from item order,
        // so when swiped focus jumps past the next item, it is redirected to that item instead.
        recyclerView.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(recyclerView) {
            // True while a real hover is in progress, meaning focus came from touch rather than a
            // swipe.
            private boolean isHoverEnter;
            // Set while a redirect's synthetic hover is pending. While set, hover events leave
            // isHoverEnter alone and only focus on the redirect target is let through.
            private boolean isManuallyHoverEnter;
            // Holder that last received focus, or the redirect target while one is pending.
            @Nullable
            private RecyclerView.ViewHolder lastFocusedViewHolder = null;

            @Override
            public synchronized boolean onRequestSendAccessibilityEvent(final ViewGroup host, View child, final AccessibilityEvent event) {
                Logger.debug(TAG, "onRequestSendAccessibilityEvent() called with: host = [" + host + "], child = [" + child + "], event = [" + event + "]");
                final int eventType = event.getEventType();

                if (AccessibilityEvent.TYPE_VIEW_HOVER_ENTER == eventType) {
                    if (!isManuallyHoverEnter) {
                        isHoverEnter = true;
                    }
                } else if (AccessibilityEvent.TYPE_VIEW_HOVER_EXIT == eventType) {
                    if (!isManuallyHoverEnter) {
                        isHoverEnter = false;
                    }
                } else if (AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED == eventType) {
                    //check is data exist
                    RecyclerView.ViewHolder thisUserViewHolder = recyclerView.findContainingViewHolder(child);
                    if (thisUserViewHolder != null) {
                        if (isManuallyHoverEnter) {
                            // The pending redirect completes when focus reaches its target; focus
                            // events on any other holder are dropped meanwhile.
                            if (lastFocusedViewHolder == thisUserViewHolder) {
                                isManuallyHoverEnter = false;
                                return super.onRequestSendAccessibilityEvent(host, child, event);
                            } else {
                                return false;
                            }
                        }

                        //focus skipped over items; move it to the next item in order instead
                        if (lastFocusedViewHolder != null && !isHoverEnter) {
                            int lastUserViewPosition = lastFocusedViewHolder.getBindingAdapterPosition();
                            int thisUserViewPosition = thisUserViewHolder.getBindingAdapterPosition();
                            ComponentsAdapter componentsAdapter = (ComponentsAdapter) listadapter;
                            if (componentsAdapter != null) {
                                lastUserViewPosition = componentsAdapter.getItemPositionFromSpanIndex(lastUserViewPosition);
                                thisUserViewPosition = componentsAdapter.getItemPositionFromSpanIndex(thisUserViewPosition);
                                Logger.debug(TAG, "onRequestSendAccessibilityEvent: lastUserViewPosition: " + lastUserViewPosition + " thisUserViewPosition: " + thisUserViewPosition);
                                if (lastUserViewPosition != thisUserViewPosition) {
                                    // Next item one step toward the new focus, e.g. last item 2
                                    // and new item 5 give 3. If that equals the new item, focus
                                    // moved only one step and is kept.
                                    int itemSize = thisUserViewPosition > lastUserViewPosition ? ++lastUserViewPosition : --lastUserViewPosition;
                                    if (itemSize != thisUserViewPosition) {
                                        int spanIndex = componentsAdapter.getSpanIndexFromItemPosition(itemSize);
                                        // Adapter positions are slots, so the item position is
                                        // turned back into a slot before the lookup. If that
                                        // holder is not laid out, the jump is accepted.
                                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(spanIndex);
                                        if (viewHolder != null) {
                                            lastFocusedViewHolder = viewHolder;
                                            View itemView = viewHolder.itemView;
                                            isManuallyHoverEnter = true;
                                            // Sends a hover enter to the target and drops the
                                            // original focus event; the focus that follows passes
                                            // through the pending-redirect branch above.
                                            itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                                            return false;
                                        }
                                    }
                                }
                            }

                        }
                        // Remembered even for hover-driven focus, so the next swipe is measured
                        // from it.
                        lastFocusedViewHolder = thisUserViewHolder;
                    }
                }
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads this event's components once the view exists.
        presenter.executeComponents(eventId);
    }

    /**
     * Each slot gets a third of the display width in pixels, e.g. 1080 gives 360, then the adapter
     * is refreshed. The presenter calls this before each load.
     */
    @Override
    public void setColumnWidth() {
        try {
            Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x;
            listadapter.setItemWidth(screenWidth / 3);
            notifyAdapter();
        } catch (Exception e) {
            Logger.e(TAG, "setColumnWidth: ", e);
        }
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // eventId is stored as a Long and restored through the setter, so a recreated fragment
        // loads the same event.
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (Long) object;
            }
        }));
        return variableHolders;
    }

    /**
     * Copies the subcomponent, event id and row count into a new fragment; rowCount becomes
     * spanCount and defaults to 2 rows.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ComponentsFragment> {
        private EventLandingSubComponent eventLandingSubComponent;
        private long eventId;
        private int rowCount = 2;

        public Builder eventHomeSubComponent(EventLandingSubComponent eventHomeSubComponent) {
            this.eventLandingSubComponent = eventHomeSubComponent;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder rowCount(int rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        @Override
        protected Class<ComponentsFragment> initClass() {
            return ComponentsFragment.class;
        }

        @Override
        public ComponentsFragment build() {
            ComponentsFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setEventId(eventId);
            // Assigned after the base build creates the instance, and before the grid reads it.
            fragment.spanCount = rowCount;
            return fragment;
        }
    }
}
