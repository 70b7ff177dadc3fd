/*
 * Lists the sessions whose ids the Builder was given, inside an event page. On view creation and
 * on each retry it switches to loading and passes eventId and sessionIds to the presenter. Rows go
 * into an AgendaAdapter with the click handler defined here and the inherited join handler,
 * timezone and reminder flag. Injection uses a custom item detail sub-component from the Builder
 * or one built from the event landing sub-component. sessionIds is kept across state saves through
 * willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The sessions a custom item links to. A row opens the session detail, the add button joins the
 * session.
 */
public class SessionListFragment extends BaseSessionListFragment<AgendaAdapter, SessionListView, SessionListPresenter>
        implements SessionListView {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * Injected in initDagger and returned by initPresenter.
     */
    @Inject
    protected SessionListPresenter presenter;

    /**
     * Set by the Builder, or built on first use by getCustomItemDetailSubComponent.
     */
    private CustomItemDetailSubComponent customItemDetailSubComponent;

    /**
     * Ids of the sessions to show. The Builder replaces it with a copy, and willSaveVariables
     * restores it.
     */
    private HashSet<Long> sessionIds = new HashSet<>();

    /**
     * Opens AgendaDetailToolbarFragment for the tapped session in the parent container, passing
     * the same timezone and eventId that this list uses. The click is logged and tracked first.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Session> openSessionDetailClickListener = new BaseRecyclerAdapter.ItemClickListener<Session>() {
        @Override
        public void onItemClicked(Session session) {
            Logger.info(TAG, "onItemClicked() called open session with: session = [" + session + "]");
            telemetry.trackSessionClick(session);
            addFragmentToParent(parentBaseContainerId, new AgendaDetailToolbarFragment.Builder()
                    .session(session)
                    .timezone(timezone)
                    .eventId(eventId)
                    .build());
        }
    };

    /**
     * Final, so subclasses cannot change how the sub-component is obtained.
     */
    protected final CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        if (customItemDetailSubComponent == null) {
            // Built through two nested sub-components, custom list and then custom item detail,
            // each with a fresh module.
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }
        return customItemDetailSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getCustomItemDetailSubComponent().inject(this);
    }

    @Override
    protected SessionListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected SessionListView initBaseView() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_session_list;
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
    protected AgendaAdapter initRecyclerAdapter() {
        // Rows open details through this fragment's own listener, and joining goes through the
        // inherited joinSessionClickListener.
        return new AgendaAdapter(openSessionDetailClickListener, joinSessionClickListener, timezone,
                isSessionReminderEnabled, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the loading state until the presenter answers.
        onLoadState();
        presenter.executeSessionList(eventId, sessionIds);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        onLoadState();
        // Retry repeats the same request with the same eventId and ids.
        presenter.executeSessionList(eventId, sessionIds);
    }

    /**
     * Adds sessionIds to the values the base class saves. The setter puts the set back when the
     * base class hands the saved object over.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        variableHolders.add(new VariableHolder(sessionIds, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                // The cast assumes the object given back is the HashSet<Long> saved above.
                sessionIds = (HashSet<Long>) object;
            }
        }));
        return variableHolders;
    }

    public static class Builder extends BaseSessionListFragment.Builder<Builder, SessionListFragment> {

        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private Set<Long> sessionIds = new HashSet<>();

        @Override
        protected Class<SessionListFragment> initClass() {
            return SessionListFragment.class;
        }

        @Override
        public SessionListFragment build() {
            isAnimationActive(false);
            isInsider(true);
            SessionListFragment fragment = super.build();
            fragment.customItemDetailSubComponent = customItemDetailSubComponent;
            // A new HashSet is made from the Builder's set. The fragment therefore holds its own
            // mutable HashSet even when another Set type or an unmodifiable set was passed in.
            fragment.sessionIds = new HashSet<>(sessionIds);
            return fragment;
        }

        public Builder customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;
            return this;
        }

        /**
         * Stored as given and copied only in build(), so changes made to the set before build()
         * still count. A null set makes build() throw a NullPointerException from the HashSet
         * copy.
         */
        public Builder sessionIds(Set<Long> sessionIds) {
            this.sessionIds = sessionIds;
            return this;
        }
    }
}
