/*
 * Base fragment for people lists built on the framework's list fragment. It supplies the bound
 * recycler view and multi-state layout, the row and add click listeners, and the ids, timezone and
 * list that its Builder copies in. Paging is off in this class, so no endless scroll listener is
 * created and the screen state depends only on whether the given list is empty. Component id and
 * timezone are saved through the framework's variable holders and restored through setters.
 * Subclasses choose the adapter, the presenter and how loading starts.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.EndlessScrollListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists people (attendees or connections). A row opens the user dialog; the add button asks the
 * presenter to connect to that user. The list handed over by the Builder is shown as it is.
 *
 * @param <AttendeeType>              Attendee type.
 * @param <AttendeeAdapterType>       Attendee adapter type.
 * @param <AttendeeListViewType>      Attendee list view type.
 * @param <AttendeeListPresenterType> Attendee list presenter type.
 */
public abstract class BaseAttendeeListFragment<
        AttendeeType extends AttendeeItem,
        AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>,
        AttendeeListViewType extends BaseAttendeeListView<AttendeeType>,
        AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>>
        extends BaseListFragment<AttendeeType, RecyclerView, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>
        implements BaseAttendeeListView<AttendeeType> {

    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R2.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Shared with the adapter that subclasses build from it; setAttendeeList replaces the
     * reference rather than copying the items.
     */
    protected ArrayList<AttendeeType> attendeeList = new ArrayList<>();

    /**
     * Set only through the Builder and restored from saved state; subclasses pass it to their
     * adapter.
     */
    protected String timezone;

    /**
     * -1 means no event; openUserDialog passes it on unchanged, and the dialog presenter skips the
     * attendee lookup when it is -1.
     */
    protected long eventId = -1;

    /**
     * -1 means no component, and onRetry then does nothing beyond the base retry.
     */
    private long componentId = -1;

    private AgendaDetailSubComponent agendaDetailSubComponent;

    /**
     * Row tap handler given to adapters; it logs and opens the user dialog, which ignores items
     * without a user.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
        @Override
        public void onItemClicked(AttendeeType item) {
            Logger.debug(TAG, "onItemClicked() called with: item = [" + item + "]");
            openUserDialog(item);
        }
    };

    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> addClickListener = new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
        @Override
        public void onItemClicked(AttendeeType item) {
            Logger.debug(TAG, "onItemClicked() called add with: item = [" + item + "]");
            // getUser can return null; such items are ignored, so no telemetry is sent and no
            // connection is requested.
            User user = BaseAttendeeAdapter.getUser(item);
            if (user != null) {
                telemetry.trackAddContact(user);
                presenter.addConnection(user);
            }
        }
    };

    /**
     * Built lazily from the event landing subcomponent and cached, so repeated calls return the
     * same instance.
     */
    protected final AgendaDetailSubComponent getAgendaDetailSubComponent() {
        // Built from fresh agenda and agenda-detail modules on the landing subcomponent when
        // neither the Builder nor an earlier call supplied one.
        if (agendaDetailSubComponent == null) {
            agendaDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(new AgendaModule())
                    .createAgendaDetailSubComponent(new AgendaDetailModule());
        }
        return agendaDetailSubComponent;
    }

    @Override
    protected EndlessScrollListener initEndlessScrollListener() {
        // isPageFetchingActive is false in this class, so null is returned here; a subclass that
        // turns paging on gets the framework's simple endless listener.
        return isPageFetchingActive() ? getSimpleEndlessScrollListener() : null;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the list from the Builder, so a fragment given an empty list starts in the no-data
        // state.
        prepareList(attendeeList);
    }

    @Override
    public void onRetry() {
        // The base retry runs first; the reload follows only when a component id was set, so with
        // the default of -1 a retry runs just the base behaviour.
        super.onRetry();
        if (componentId != -1) {
            presenter.executeAttendeeList(componentId);
        }
    }

    protected void openUserDialog(AttendeeType item) {
        User user = BaseAttendeeAdapter.getUser(item);
        if (user == null) {
            return;
        }
        // Only Attendee items are tracked and send their own id; other items open the dialog with
        // attendee id -1.
        if (item instanceof Attendee) {
            telemetry.trackAttendeeClick(eventId, item.getId());
        }
        // The dialog's add action calls presenter.addConnection without the trackAddContact call
        // that the row's add button makes.
        new UserDialogFragment.Builder()
                .user(user)
                .eventId(eventId)
                .attendeeId(item instanceof Attendee ? item.getId() : -1)
                .itemClickListener(new BaseRecyclerAdapter.ItemClickListener<User>() {
                    @Override
                    public void onItemClicked(User attendeeUser) {
                        presenter.addConnection(attendeeUser);
                    }
                })
                .show(getChildFragmentManager(), UserDialogFragment.class.getSimpleName());
    }

    /**
     * The list came from the Builder: it is shown as it is.
     */
    @Override
    public void prepareList(ArrayList<AttendeeType> attendeeList) {
        // Example: three items show the content state, and zero items show the no-data state.
        if (ListUtils.isNotEmpty(attendeeList)) {
            onContentState();
        } else {
            onNoDataState();
        }
    }

    @Override
    public long getTotalItemCount() {
        // Reports the count currently held; setTotalItemCount below only logs, so a total passed
        // in is never stored.
        return getItemCount();
    }

    @Override
    public void setTotalItemCount(long totalItemCount) {
        Logger.d(TAG, "setTotalItemCount() called with: totalItemCount = [" + totalItemCount + "]");
    }

    @Override
    public ArrayList<AttendeeType> getWholeItemList() {
        // Before the adapter exists an empty list is returned; after that a new list is returned,
        // so callers can add or remove items without touching the adapter's list.
        if (listadapter == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(listadapter.getWholeItemList());
    }

    @Override
    public boolean isPageFetchingActive() {
        // Subclasses return true to get an endless scroll listener from initEndlessScrollListener.
        return false;
    }

    @Override
    public void scrollTop() {
        // Any exception from scrollToTop is logged and swallowed, so callers never see it.
        try {
            scrollToTop();
        } catch (Exception e) {
            Logger.e(TAG, "scrollTop: ", e);
        }
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        // Adds timezone and componentId to the base saved variables; each setter puts the restored
        // value back, cast to String or long.
        List<VariableHolder> list = super.willSaveVariables();
        list.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                timezone = (String) object;
            }
        }));
        list.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                componentId = (long) object;
            }
        }));
        return list;
    }

    protected void setAgendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
        this.agendaDetailSubComponent = agendaDetailSubComponent;
    }

    protected void setAttendeeList(ArrayList<AttendeeType> attendeeList) {
        // Keeps the caller's list itself, so later changes the caller makes to it show up in this
        // fragment.
        this.attendeeList = attendeeList;
    }

    protected long getComponentId() {
        return componentId;
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Generic attendee list builder.
     *
     * @param <AttendeeItemType>         Attendee item type.
     * @param <BuilderType>              Builder type.
     * @param <AttendeeListFragmentType> Attendee list fragment type.
     */
    public static abstract class Builder<AttendeeItemType extends AttendeeItem,
            BuilderType extends Builder<AttendeeItemType, BuilderType, ?>,
            AttendeeListFragmentType extends BaseAttendeeListFragment<AttendeeItemType, ?, ?, ?>>
            extends BaseFragment.CoreBuilder<BuilderType, AttendeeListFragmentType> {

        private ArrayList<AttendeeItemType> attendeeList = new ArrayList<>();
        private AgendaDetailSubComponent agendaDetailSubComponent;
        private String timezone;
        private long eventId = -1;
        private long componentId = -1;

        @Override
        public AttendeeListFragmentType build() {
            // All five values are pushed into the new fragment, defaults included, so an untouched
            // Builder gives an empty list, a null subcomponent and timezone, and ids of -1.
            AttendeeListFragmentType fragment = super.build();
            fragment.setAttendeeList(attendeeList);
            fragment.setAgendaDetailSubComponent(agendaDetailSubComponent);
            fragment.setTimezone(timezone);
            fragment.setEventId(eventId);
            fragment.setComponentId(componentId);
            return fragment;
        }

        public BuilderType agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
            // The unchecked cast lets subclass builders chain their own methods; it holds as long
            // as each subclass passes itself as BuilderType.
            return (BuilderType) this;
        }

        public BuilderType attendeeList(ArrayList<AttendeeItemType> attendeeList) {
            this.attendeeList = attendeeList;
            return (BuilderType) this;
        }

        public BuilderType componentId(long componentId) {
            this.componentId = componentId;
            return (BuilderType) this;
        }

        public BuilderType eventId(long eventId) {
            this.eventId = eventId;
            return (BuilderType) this;
        }

        public BuilderType timezone(String timezone) {
            this.timezone = timezone;
            return (BuilderType) this;
        }
    }
}
