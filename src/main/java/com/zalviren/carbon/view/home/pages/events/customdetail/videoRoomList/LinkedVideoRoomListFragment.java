/*
 * Shows a given list of video rooms, sorted by the presenter, and opens the video chat screen for
 * the room tapped. The Builder carries the room list, event id and optional subcomponents into
 * plain fields. onViewCreated hands the list to the presenter, which sends the sorted copy back
 * through fillItemList. A tap goes from the adapter listener to presenter.joinVideoRoom and then
 * back to openVideoRoom here, which starts VideoChatNestActivity with the stored event id. When
 * the Builder supplied neither subcomponent, injection uses a custom-item subcomponent built from
 * the event landing subcomponent.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.view.videochat.VideoChatNestActivity;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the video rooms linked to a session or item; tapping one joins it. Dagger injection uses whichever detail subcomponent the Builder supplied.
 */
public class LinkedVideoRoomListFragment
        extends BaseListFragment<VideoRoom, RecyclerView, LinkedVideoRoomListAdapter, LinkedVideoRoomListView, LinkedVideoRoomListPresenter>
        implements LinkedVideoRoomListView {

    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R2.id.text_title)
    protected TextView textTitle;

    @Inject
    protected LinkedVideoRoomListPresenter linkedVideoRoomListPresenter;
    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Set by the Builder or created lazily in getCustomItemDetailSubComponent. Once created it is
     * cached, so a later initDagger also picks it over the agenda subcomponent.
     */
    private CustomItemDetailSubComponent customItemDetailSubComponent;
    private AgendaDetailSubComponent agendaDetailSubComponent;
    /**
     * Starts empty, so onViewCreated has a list to send even when the Builder gave none. A null
     * from the Builder is also accepted, because LinkedVideoRoomListPresenterImpl treats null as
     * an empty list.
     */
    private ArrayList<VideoRoom> videoRoomList = new ArrayList<>();
    /**
     * Stays 0 unless the Builder's eventId is called; it goes unchanged to the video chat screen.
     */
    private long eventId;

    /**
     * Returns the injected field, so it is null unless injection has already run.
     */
    @Override
    protected LinkedVideoRoomListPresenter initPresenter() {
        return linkedVideoRoomListPresenter;
    }

    /**
     * The adapter starts with an empty list, and rows appear once the presenter calls
     * fillItemList. A tap goes to the injected presenter's joinVideoRoom rather than straight to
     * openVideoRoom.
     */
    @Override
    protected LinkedVideoRoomListAdapter initRecyclerAdapter() {
        return new LinkedVideoRoomListAdapter(new ArrayList<>(), new BaseRecyclerAdapter.ItemClickListener<VideoRoom>() {
            @Override
            public void onItemClicked(VideoRoom item) {
                linkedVideoRoomListPresenter.joinVideoRoom(item);
            }
        });
    }

    /**
     * Lazily builds the custom-item subcomponent through the landing subcomponent's custom-list
     * chain, using new modules. It caches the result, so later calls return the same instance.
     */
    protected final CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        if (customItemDetailSubComponent == null) {
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }
        return customItemDetailSubComponent;
    }

    @Override
    protected LinkedVideoRoomListView initBaseView() {
        return this;
    }

    /**
     * The custom-item subcomponent wins when both were supplied; the agenda one is used only when
     * it alone was supplied.
     */
    @Override
    protected void initDagger() {
        super.initDagger();

        // When neither subcomponent was supplied, control reaches the else branch, where the
        // getter builds one from the event landing subcomponent.
        if (customItemDetailSubComponent == null && agendaDetailSubComponent != null) {
            agendaDetailSubComponent.inject(this);
        } else {
            getCustomItemDetailSubComponent().inject(this);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_detail_list;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored list is handed over on every view creation, so a recreated view lists the
        // rooms again.
        textTitle.setText(ResourceHelper.getString(R.string.custom_detail_video_rooms));
        presenter.executeVideoRoomList(videoRoomList);
    }

    /**
     * Called back by the presenter's joinVideoRoom. It uses the eventId set by the Builder, which
     * is 0 if none was given.
     */
    @Override
    public void openVideoRoom(VideoRoom videoRoom) {
        new VideoChatNestActivity.Builder()
                .videoChatType("videoRoom")
                .videoRoom(videoRoom)
                .eventId(eventId)
                .start(getBaseActivity());
    }

    /**
     * Builder.build calls these four setters after the base build has created the fragment.
     */
    protected void setAgendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
        this.agendaDetailSubComponent = agendaDetailSubComponent;
    }

    protected void setCustomItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
        this.customItemDetailSubComponent = customItemDetailSubComponent;
    }

    protected void setVideoRoomList(ArrayList<VideoRoom> videoRoomList) {
        this.videoRoomList = videoRoomList;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    /**
     * Each field is written to the fragment in build even when it was never set. The fragment then
     * gets null subcomponents, an empty room list and event id 0.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, LinkedVideoRoomListFragment> {

        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private AgendaDetailSubComponent agendaDetailSubComponent;
        private ArrayList<VideoRoom> videoRoomList = new ArrayList<>();
        private long eventId;

        @Override
        protected Class<LinkedVideoRoomListFragment> initClass() {
            return LinkedVideoRoomListFragment.class;
        }

        public Builder customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;
            return this;
        }

        public Builder agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
            return this;
        }

        public Builder videoRoomList(ArrayList<VideoRoom> videoRoomList) {
            this.videoRoomList = videoRoomList;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public LinkedVideoRoomListFragment build() {
            // The setters run after the base build and before the fragment is returned, so the
            // values are in place before any lifecycle call.
            LinkedVideoRoomListFragment fragment = super.build();
            fragment.setCustomItemDetailSubComponent(customItemDetailSubComponent);
            fragment.setAgendaDetailSubComponent(agendaDetailSubComponent);
            fragment.setVideoRoomList(videoRoomList);
            fragment.setEventId(eventId);

            return fragment;
        }
    }
}
