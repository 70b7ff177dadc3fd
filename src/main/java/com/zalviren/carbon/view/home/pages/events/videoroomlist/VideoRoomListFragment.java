/*
 * Shows the video rooms of one event component in a toolbar fragment. Dagger injects the presenter
 * through a video-room subcomponent created from the landing subcomponent; that subcomponent comes
 * from the builder or, if none was passed, from EventLandingFragment. After the view is created,
 * the recycler gets an empty adapter, and the presenter loads the rooms for eventId and
 * componentId; onRetry repeats the same call. Rooms arrive through showVideoRoomList, and a tapped
 * room starts VideoChatNestActivity.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.VideoRoomAdapter;
import com.zalviren.carbon.view.videochat.VideoChatNestActivity;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The video rooms of a component; a room opens its call.
 */
public class VideoRoomListFragment extends BaseToolbarFragment<VideoRoomListView, VideoRoomListPresenter> implements VideoRoomListView {

    /**
     * Filled in initDagger and returned by initPresenter.
     */
    @Inject
    protected VideoRoomListPresenter presenterVideoRoomList;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Set by the builder when given; otherwise initDagger reads EventLandingFragment's static
     * subcomponent.
     */
    private EventLandingSubComponent eventLandingSubComponent;

    /**
     * -1 until the builder supplies an id; both ids go unchanged to the presenter and, for
     * eventId, to the video chat screen.
     */
    private long componentId = -1;

    private long eventId = -1;

    private VideoRoomAdapter videoRoomAdapter;

    private MultiStateFrameLayout msflVideoRoomList;

    private RecyclerView recyclerVideoRoomList;

    /**
     * Opens the tapped room in VideoChatNestActivity with the room, this fragment's eventId, the
     * type "videoRoom" and shouldFetchVideoRoomAgain set to true.
     */
    private final BaseRecyclerAdapter.ItemClickListener<VideoRoom> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<VideoRoom>() {
        @Override
        public void onItemClicked(VideoRoom videoRoom) {
            new VideoChatNestActivity.Builder()
                    .videoChatType("videoRoom")
                    .videoRoom(videoRoom)
                    .eventId(eventId)
                    .shouldFetchVideoRoomAgain(true)
                    .start(getBaseActivity());
        }
    };

    @Override
    protected VideoRoomListView initBaseView() {
        return this;
    }

    @Override
    protected VideoRoomListPresenter initPresenter() {
        return presenterVideoRoomList;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // A builder-supplied subcomponent is kept; the fallback is read only when none was set.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        // Each call creates a new video-room subcomponent from a fresh VideoRoomModule and injects
        // this fragment's @Inject fields from it.
        eventLandingSubComponent.createVideoRoomListSubComponent(new VideoRoomModule()).inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_video_room_list;
    }

    @Override
    protected View onBindView(View rootView) {
        // findViewById returns null if the layout lacks either id, which would then fail in
        // onViewCreated when the recycler is set up.
        View view = super.onBindView(rootView);
        msflVideoRoomList = view.findViewById(R.id.msfl_video_room_list);
        recyclerVideoRoomList = view.findViewById(R.id.recycler_video_room_list);
        return view;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflVideoRoomList;
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        // Uses the stored component's name when ComponentHelper finds one for componentId,
        // otherwise the generic title; with componentId -1 and no component stored for it, the
        // fallback string is shown.
        Component component = ComponentHelper.getComponent(componentId);
        return component != null ? component.getName() : getString(R.string.video_room_list_title);
    }

    @Override
    public void onNavigationClick() {
        activityBackPress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerVideoRoomList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The adapter starts empty and is filled later by showVideoRoomList; itemClickListener is
        // passed here so each row it creates opens its room.
        videoRoomAdapter = new VideoRoomAdapter(new ArrayList<>(), itemClickListener);
        recyclerVideoRoomList.setAdapter(videoRoomAdapter);
        // Loading starts on each view creation, so recreating the view loads the list again.
        presenter.executeVideoRoomList(eventId, componentId);
    }

    @Override
    public void onRetry() {
        // Repeats the same request with the stored ids.
        presenter.executeVideoRoomList(eventId, componentId);
    }

    @Override
    public void showVideoRoomList(ArrayList<VideoRoom> videoRoomList) {
        // Replaces the adapter's items; the presenter calls this only with a non-empty list.
        videoRoomAdapter.swapItems(videoRoomList);
    }

    /**
     * Collects the subcomponent and both ids, then writes them onto the fragment that super.build
     * creates; ids that were not set stay -1.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, VideoRoomListFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId = -1;
        private long eventId = -1;

        @Override
        public VideoRoomListFragment build() {
            VideoRoomListFragment fragment = super.build();
            fragment.eventLandingSubComponent = eventLandingSubComponent;
            fragment.componentId = componentId;
            fragment.eventId = eventId;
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

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * Tells the base builder which fragment class to create.
         */
        @Override
        protected Class<VideoRoomListFragment> initClass() {
            return VideoRoomListFragment.class;
        }
    }
}
