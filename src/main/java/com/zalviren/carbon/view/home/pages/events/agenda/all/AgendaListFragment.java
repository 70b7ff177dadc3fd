/*
 * A single day page of the agenda, adding Dagger injection, an agenda state and a day switch to
 * BaseAgendaListFragment. The presenter reads getAgendaState and getSelectedDay each time it
 * builds the list. For that reason changeSelectedDay reloads only when the day really changes and
 * the fragment is active. The agenda state is set through the Builder, chooses the empty-list
 * text, and is kept across saved state.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * The sessions of one day of the agenda; the day and the state ("AGENDA" or "MY_AGENDA") come from
 * the day calendar above it.
 */
public class AgendaListFragment extends BaseAgendaListFragment<AgendaListView, AgendaListPresenter> implements AgendaListView {

    @Inject
    protected AgendaListPresenter presenter;

    /**
     * Compared with "MY_AGENDA" here and in the presenter; any other value behaves as the full
     * agenda.
     */
    private String agendaState = "AGENDA";

    @Override
    protected AgendaListView initBaseView() {
        return this;
    }

    @Override
    protected AgendaListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Reuses a subcomponent handed in through the Builder; otherwise it builds one from the
        // event landing's subcomponent.
        if (agendaSubComponent == null) {
            agendaSubComponent = EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(new AgendaModule());
        }
        agendaSubComponent.inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        MultiStateFrameLayout multiStateLayout = super.initMultiStateLayout();
        // The empty text depends on agendaState, which the Builder assigns right after the
        // fragment is created.
        multiStateLayout.setNoDataText("MY_AGENDA".equals(agendaState) ? R.string.my_agenda_empty : R.string.agenda_day_empty);
        return multiStateLayout;
    }

    @Override
    public String getAgendaState() {
        return agendaState;
    }

    /**
     * Shows the sessions of the given day.
     */
    public void changeSelectedDay(Day day) {
        // A null day or the same day does nothing, so selecting the current day again does not
        // reload. When the presenter is missing or the fragment is inactive, only selectedDay is
        // stored, and the next load reads it through getSelectedDay.
        if (day != null && !day.equals(selectedDay)) {
            selectedDay = day;
            if (presenter != null && isActive()) {
                // Switches to the loading state before the new load starts.
                onLoadState();
                presenter.executeListTask();
            }
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The base onRetry switches to the loading state; the reload itself is started here.
        presenter.executeListTask();
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // Registers agendaState with a setter that writes the restored value back into the field.
        variableHolders.add(new VariableHolder(agendaState, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                agendaState = (String) object;
            }
        }));
        return variableHolders;
    }

    public static class Builder extends BaseAgendaListFragment.Builder<Builder, AgendaListFragment> {

        private String agendaState = "AGENDA";

        @Override
        protected Class<AgendaListFragment> initClass() {
            return AgendaListFragment.class;
        }

        @Override
        public AgendaListFragment build() {
            // Builds with animation off and as an insider, then copies the state onto the new
            // fragment.
            isAnimationActive(false);
            isInsider(true);
            AgendaListFragment fragment = super.build();
            fragment.agendaState = agendaState;
            return fragment;
        }

        public Builder agendaState(String agendaState) {
            this.agendaState = agendaState;
            return this;
        }
    }
}
