/*
 * Shows an agenda as two tabs in a view pager, each an AgendaStateFragment differing only in its
 * state string. The event landing sub-component comes from the Builder or from
 * EventLandingFragment's static one. It creates a per-fragment agenda sub-component, which injects
 * this fragment and is shared by both tabs. componentId and timezone come from the Builder and
 * survive recreation through willSaveVariables. After the view exists, the presenter replaces the
 * default toolbar title with the component's name.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The agenda component: the whole agenda and the user's own agenda as two tabs, each a calendar
 * of the component's sessions.
 */
public class AgendaToolbarFragment extends BaseToolbarFragment<AgendaToolbarView, AgendaToolbarPresenter> implements AgendaToolbarView {

    /**
     * Both views are bound by AgendaToolbarFragment_ViewBinding. setupViewPager links them after
     * the view is created.
     */
    @BindView(R.id.tab_layout_agenda)
    TabLayout tabLayoutAgenda;

    @BindView(R.id.view_pager_agenda)
    DynamicViewPager viewPagerAgenda;

    @Inject
    AgendaToolbarPresenter presenter;

    /**
     * Set by the Builder. When null, it is fetched from EventLandingFragment's static accessor the
     * first time it is needed.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    /**
     * Created once per fragment instance with a new AgendaModule. Both tabs receive this same
     * instance.
     */
    private AgendaSubComponent agendaSubComponent;

    /**
     * Stays -1 unless the Builder was given an id. The value is passed unchanged to the presenter
     * and to both tabs.
     */
    private long componentId = -1;
    private String timezone;

    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    /**
     * Depends on getEventLandingSubComponent, so injection fails if neither the Builder nor
     * EventLandingFragment supplies a landing sub-component.
     */
    private AgendaSubComponent getAgendaSubComponent() {
        if (agendaSubComponent == null) {
            agendaSubComponent = getEventLandingSubComponent().createAgendaSubComponent(new AgendaModule());
        }
        return agendaSubComponent;
    }

    @Override
    protected AgendaToolbarView initBaseView() {
        return this;
    }

    @Override
    protected AgendaToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getAgendaSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_agenda_toolbar;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 0;
    }

    /**
     * Besides returning the icon, this sets the back button's accessibility description on the
     * toolbar.
     */
    @Override
    protected int initNavigationIconRes() {
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.agenda);
    }

    /**
     * Back navigation runs the base handler first and then the activity's back press.
     */
    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        activityBackPress();
    }

    /**
     * The title lookup starts before the pager is built. Until it returns a non-empty name, the
     * toolbar keeps the agenda title from initToolbarTitle.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.executeComponentTitle(componentId);
        setupViewPager();
    }

    /**
     * Pages are nested fragments, so the child fragment manager owns them. The offscreen limit
     * equals the page count (2 here), which keeps both tabs alive. setupWithViewPager runs after
     * setAdapter so the tabs take their titles from the adapter.
     */
    private void setupViewPager() {
        BaseFragmentPagerTitleAdapter pagerAdapter = new BaseFragmentPagerTitleAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(buildAgendaStateFragment("AGENDA"), ResourceHelper.getString(R.string.agenda));
        pagerAdapter.addFragment(buildAgendaStateFragment("MY_AGENDA"), ResourceHelper.getString(R.string.my_agenda));
        viewPagerAgenda.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPagerAgenda.setAdapter(pagerAdapter);
        tabLayoutAgenda.setupWithViewPager(viewPagerAgenda);
    }

    /**
     * Both tabs get the same sub-component, componentId and timezone. The filter callback only
     * logs and returns Unit.INSTANCE, which a Kotlin function type requires.
     */
    private AgendaStateFragment buildAgendaStateFragment(String agendaState) {
        return new AgendaStateFragment.Builder()
                .agendaSubComponent(getAgendaSubComponent())
                .componentId(componentId)
                .timezone(timezone)
                .agendaState(agendaState)
                .updateFilterImageMethod((updateAll, trackList) -> {
                    Logger.d(TAG, "updateFilterImage() called with: updateAll = [" + updateAll + "], trackList = [" + trackList + "]");
                    return Unit.INSTANCE;
                })
                .build();
    }

    @Override
    public void setComponentTitle(String title) {
        setToolbarTitle(title);
    }

    /**
     * Two holders are appended to the base list, each with a setter that writes the restored value
     * back. componentId is boxed when saved, so its setter casts to Long and unboxes.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                componentId = (Long) object;
            }
        }));
        variableHolders.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                timezone = (String) object;
            }
        }));
        return variableHolders;
    }

    /**
     * Defaults match the fragment's: componentId -1 and a null timezone and sub-component.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, AgendaToolbarFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId = -1;
        private String timezone;

        @Override
        protected Class<AgendaToolbarFragment> initClass() {
            return AgendaToolbarFragment.class;
        }

        /**
         * The values are copied straight into the new fragment's private fields after
         * super.build(). The nested class has access to them.
         */
        @Override
        public AgendaToolbarFragment build() {
            AgendaToolbarFragment fragment = super.build();
            fragment.eventLandingSubComponent = eventLandingSubComponent;
            fragment.componentId = componentId;
            fragment.timezone = timezone;
            return fragment;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
