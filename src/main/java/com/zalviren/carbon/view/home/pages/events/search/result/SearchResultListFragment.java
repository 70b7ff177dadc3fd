/*
 * Base fragment for vertical, paged lists of event search results that acts as its own view for
 * the presenter. Rows come from SearchEventAdapter. The join icon's listener hides the keyboard
 * and routes by pass type to a direct join, a code dialog check or an invite check. The presenter
 * answers through the view methods, which open event details, show the code and invite dialogs and
 * close the screen. hasCommunity is set by ResultBuilder, kept across state saves and used to pick
 * the empty-state title.
 */
package com.zalviren.carbon.view.home.pages.events.search.result;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.search.adapter.SearchEventAdapter;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.EndlessScrollListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.EmailChecker;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchResultListFragment extends EventListFragment<SearchEventAdapter, SearchResultView, SearchResultPresenter> implements SearchResultView {

    //================================================================================
    // Variables
    //================================================================================

    protected boolean hasCommunity;
    /**
     * Set by a builder through setSearchSubComponent or else created on first use; read it through
     * getSearchSubComponent.
     */
    protected SearchSubComponent searchSubComponent;

    @Override
    protected SearchResultView initBaseView() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_event_list_line;
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    @Override
    protected SearchEventAdapter initRecyclerAdapter() {
        return new SearchEventAdapter(itemClickListener, joinClickListener);
    }

    @Override
    protected SnapHelper initSnapHelper() {
        return null;
    }

    @Override
    protected EndlessScrollListener initEndlessScrollListener() {
        return getSimpleEndlessScrollListener();
    }

    @Override
    public boolean isPageFetchingActive() {
        return true;
    }

    //================================================================================
    // OverWrite Methods
    //================================================================================

    @Override
    public synchronized void fillItemList(ArrayList<Event> baseItemList) {
        // Synchronized, like addItemList, so a full refill and an appended page are not applied on
        // this fragment at the same time.
        super.fillItemList(baseItemList);
        Logger.debug(TAG, "fillItemList() called with: baseItemList = [" + baseItemList + "]");
    }

    @Override
    public synchronized void addItemList(ArrayList<Event> baseItemList) {
        super.addItemList(baseItemList);
        Logger.debug(TAG, "addItemList() called with: baseItemList = [" + baseItemList + "]");
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Each getNoDataView call inflates a new view, because one view can have only one parent.
        // The no-data and error states therefore show identical content.
        multiStateFrameLayout.setStateView(getNoDataView(), MultiStateFrameLayout.VIEW_STATE_NO_DATA);
        multiStateFrameLayout.setStateView(getNoDataView(), MultiStateFrameLayout.VIEW_STATE_ERROR);

        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        RecyclerView recyclerView = super.initRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Hides the keyboard as soon as the user starts dragging the list, not while it
                // settles or scrolls by code.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(getBaseActivity());
                }
            }
        });
        return recyclerView;
    }

    //================================================================================
    // HelperMethods
    //================================================================================

    private void executeEventJoin(Event baseEvent) {
        // passType must not be null, because a switch on a null String throws
        // NullPointerException. open joins at once, single and many go to checkEventCodeDialog,
        // invite_only goes to checkEventJoin, and any other value does nothing.
        String passType = baseEvent.getPassType();
        Logger.debug(TAG, "onButtonJoinClick() called passType: " + passType);

        switch (passType) {
            case "open":
                presenter.joinEvent(baseEvent);
                break;

            case "single":
            case "many":
                presenter.checkEventCodeDialog(baseEvent);
                break;

            case "invite_only":
                presenter.checkEventJoin(baseEvent);
                break;

            default:
                break;
        }
    }

    @StringRes
    private int getNoDataTitle() {
        // When hasCommunity is set, the empty state uses the community variant of the title.
        return hasCommunity ? R.string.search_no_data_title_with_community : R.string.search_no_data_title;
    }

    private View getNoDataView() {
        // multiStateFrameLayout is given as the parent only for layout params. attachToRoot is
        // false, so the view is not attached here.
        View noDataView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_msfl_no_data, multiStateFrameLayout, false);

        TextView message = noDataView.findViewById(R.id.txt_msfl_no_data_message);
        // The text is cleared first so it can be built by appending: a bold title, a line break,
        // then the plain description, both in the no-data colour.
        message.setText(null);
        message.append(TextUtilsFrame.toColoredText(ResourceHelper.getString(getNoDataTitle()), ResourceHelper.getColor(
                R.color.events_no_data_text_color), Typeface.BOLD));
        message.append("\n");
        message.append(TextUtilsFrame.toColoredText(ResourceHelper.getString(R.string.search_no_data_description),
                ResourceHelper.getColor(R.color.events_no_data_text_color), null));

        View icon = noDataView.findViewById(R.id.img_msfl_no_data_icon);
        // The search empty state shows text only, so the layout's icon is hidden.
        icon.setVisibility(View.GONE);

        return noDataView;
    }

    //================================================================================
    // ListenerMethods
    //================================================================================

    private final BaseRecyclerAdapter.ItemClickListener<Event> joinClickListener = new BaseRecyclerAdapter.ItemClickListener<Event>() {
        @Override
        public void onItemClicked(Event model) {
            KeyboardUtils.hideKeyboard(getBaseActivity());
            executeEventJoin(model);
        }
    };

    //================================================================================
    // InterfaceMethods Impl
    //================================================================================

    @Override
    public void openEventDetail(Event baseEvent) {
        // Opens the overview in the parent container with this fragment's events subcomponent. The
        // community flag comes from the event through EventHelper, not from hasCommunity.
        addFragmentToParent(
                parentBaseContainerId,
                new EventOverviewFragment
                        .Builder()
                        .event(baseEvent)
                        .eventId(baseEvent.getId())
                        .isCommunity(EventHelper.isEventCommunity(baseEvent))
                        .eventsSubComponent(getEventsSubComponent())
                        .build()
        );
    }

    @Override
    public void closeSearchScreen() {
        // Inside HomeActivity the search screen is left with a back press. In any other host
        // activity, that activity is finished.
        if (getBaseActivity() instanceof HomeActivity) {
            activityBackPress();
        } else {
            finishActivity();
        }
    }

    @Override
    public void showEventCodeDialog(Event baseEvent) {
        // The entered code goes unchanged to the presenter's two-argument joinEvent, together with
        // the event.
        EventHelper.showEventCodeDialog(baseEvent, input -> {
            Logger.debug(TAG, "onJoinClicked() called with: input = [" + input + "]");

            presenter.joinEvent(baseEvent, input);
        });
    }

    @Override
    public void showCodeError(String code, String errorTitle) {
        EventHelper.showCodeError(dialogManager, code, errorTitle);
    }

    @Override
    public void showInviteOnlyDialog(final long eventId, String message, String buttonText, final boolean isCommunity) {
        EventHelper.showInviteOnlyDialog(
                dialogManager,
                message,
                buttonText,
                view -> {
                    Logger.debug(TAG, "onClick() update_profile called with: v = [" + view + "]");
                    presenter.openMeInEditMode();
                },
                view -> {
                    Logger.debug(TAG, "onClick() request_access called with: v = [" + view + "]");

                    // An anonymous class is used instead of a lambda so that this refers to the
                    // listener itself. When the input is invalid, the same dialog reopens with the
                    // same handler, as many times as needed.
                    ActionItem.OnEditTextInputPostListener listener = new ActionItem.OnEditTextInputPostListener() {
                        @Override
                        public void OnEditTextInputPost(String input) {
                            KeyboardUtils.hideKeyboard(getBaseActivity());
                            // The input is trimmed before the email check, so leading or trailing
                            // spaces are not part of the checked address.
                            String mail = TextUtilsFrame.trimToEmpty(input);

                            if (EmailChecker.check(mail)) {
                                // Only an address that passes the check reaches the presenter,
                                // along with the eventId captured from showInviteOnlyDialog.
                                presenter.contactPlanner(eventId, mail);
                            } else {
                                showToast(R.string.valid_email_error);
                                EventHelper.showRequestAccessDialog(dialogManager, isCommunity, this);
                            }

                        }
                    };
                    EventHelper.showRequestAccessDialog(dialogManager, isCommunity, listener);
                }
        );
    }

    //================================================================================
    // Setters
    //================================================================================

    protected void setHasCommunity(boolean hasCommunity) {
        this.hasCommunity = hasCommunity;
    }

    protected void setSearchSubComponent(SearchSubComponent searchSubComponent) {
        this.searchSubComponent = searchSubComponent;
    }

    protected final SearchSubComponent getSearchSubComponent() {
        // Fallback when no builder supplied a subcomponent: a new one is created from the events
        // subcomponent with a fresh SearchModule and cached, so later calls reuse it.
        if (searchSubComponent == null) {
            searchSubComponent = getEventsSubComponent().createSearchSubComponent(new SearchModule());
        }
        return searchSubComponent;
    }

    //================================================================================
    // Helper Abstract Overrides
    //================================================================================

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> holderList = super.willSaveVariables();

        // Saves the current hasCommunity. On restore the setter casts the value back to Boolean,
        // so the saved value must be that Boolean; a null would fail on unboxing.
        holderList.add(new VariableHolder(hasCommunity, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                hasCommunity = (Boolean) result;
            }
        }));

        return holderList;
    }

    //================================================================================
    // Helper Builder
    //================================================================================

    public static abstract class ResultBuilder<BuilderT extends ResultBuilder, SearchResultListFragmentT extends SearchResultListFragment>
            extends BaseFragment.CoreBuilder<BuilderT, SearchResultListFragmentT> {

        // Variables
        protected boolean hasCommunity;
        protected SearchSubComponent searchSubComponent;

        @Override
        public SearchResultListFragmentT build() {
            // Every result fragment is built with isInsider set to true.
            isInsider(true);

            SearchResultListFragmentT fragment = super.build();

            // Only hasCommunity is passed here. searchSubComponent is stored for subclass
            // builders, such as SearchPastEventListFragment.Builder, to hand over after this
            // build.
            fragment.setHasCommunity(hasCommunity);
            return fragment;
        }

        public BuilderT hasCommunity(boolean hasCommunity) {
            this.hasCommunity = hasCommunity;
            // Unchecked cast to the concrete builder type, so chained calls keep the subclass's
            // methods.
            return (BuilderT) this;
        }

        public BuilderT searchSubComponent(SearchSubComponent searchSubComponent) {
            this.searchSubComponent = searchSubComponent;
            return (BuilderT) this;
        }
    }
}
