/*
 * Declares the dependency graph for the agenda-detail screen: it installs AgendaDetailModule and
 * fills the injected fields of the toolbar fragment and of each child fragment listed below. Only
 * fragment types with an inject method here can be injected from this subcomponent, and
 * interactors not bound by its module must come from a parent component.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                AgendaDetailModule.class
        })
public interface AgendaDetailSubComponent {

    /**
     * Injections
     **/
    void inject(AgendaDetailToolbarFragment agendaDetailToolbarFragment);

    void inject(SessionDetailFragment sessionDetailFragment);

    void inject(PeopleFragment peopleFragment);

    // LocationListFragment, ItemListFragment, PropertyListFragment and LinkedVideoRoomListFragment
    // are also injected by CustomItemDetailSubComponent, so their presenters come from whichever
    // module the chosen subcomponent installs.
    void inject(LocationListFragment locationListFragment);

    void inject(ItemListFragment itemListFragment);

    void inject(PropertyListFragment propertyListFragment);

    void inject(SessionParticipantsFragment sessionParticipantsFragment);

    void inject(LinkedVideoRoomListFragment linkedVideoRoomListFragment);
}
