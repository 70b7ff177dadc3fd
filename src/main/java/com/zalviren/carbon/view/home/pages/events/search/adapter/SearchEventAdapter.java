/*
 * Search result adapter that marks each event row as joined or not joined. It opens its own Realm,
 * reads the RealmMyEvents results and keeps a plain copy of the events in the last result. A
 * change listener on those results refreshes the copy and requests a rebind. On each bind the copy
 * decides whether the join icon is hidden or wired to the join listener. unbindAdapter must be
 * called to detach the listener and close the Realm.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SearchEventAdapter extends BaseEventListAdapter<LineEventListViewHolder> {

    /**
     * Replaced as a whole by assignMyEventList and read by checkEventStatus; both are synchronized
     * on the adapter.
     */
    private final ArrayList<Event> myJoinedEventList = new ArrayList<>();
    private final BaseRecyclerAdapter.ItemClickListener<Event> joinClickListener;

    private final RealmInteractor realmInteractor = CarbonApp.getInstance().getAppComponent().realmInteractor();
    /**
     * Owned by this adapter until unbindAdapter closes it.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private final RealmResults<RealmMyEvents> realmMyEventsHolder = RealmInteractorImpl.getLastResult(realm, RealmMyEvents.class);

    @Override
    protected LineEventListViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new LineEventListViewHolder(inflateHolderView(parent, initViewHolderLayoutId(viewType)));
    }

    @Override
    public void onBindViewHolder(@NonNull LineEventListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Join state is set again on every bind because recycled holders move between joined and
        // unjoined events.
        checkEventStatus(itemList.get(position), holder);
    }

    public SearchEventAdapter(BaseRecyclerAdapter.ItemClickListener<Event> searchItemClickListener,
                              BaseRecyclerAdapter.ItemClickListener<Event> joinClickListener) {
        super(searchItemClickListener);

        // Field initializers have already run, so the results exist here. The copy is filled once
        // now and again on every change the listener reports.
        assignMyEventList(realmMyEventsHolder);
        realmMyEventsHolder.addChangeListener(changedEventList -> {
            Logger.debug(TAG, "onChange() called with: changedRealmEventList = [" + changedEventList + "]");
            assignMyEventList(changedEventList);
        });

        this.joinClickListener = joinClickListener;
    }

    /**
     * If the results are empty, or the last row or its event list is null, the copy stays empty
     * and every row shows the join icon. A rebind is requested in every case.
     */
    private synchronized void assignMyEventList(RealmResults<RealmMyEvents> realmEventList) {
        myJoinedEventList.clear();
        if (ListUtils.isNotEmpty(realmEventList)) {
            RealmMyEvents realmMyEvents = realmEventList.last();
            if (realmMyEvents != null) {
                List<Event> realmList = realmMyEvents.getEvents();
                if (realmList != null) {
                    myJoinedEventList.addAll(new ArrayList<>(realmList));
                }
            }
        }
        postNotifyDataSetChanged();
    }

    private synchronized void checkEventStatus(Event event, LineEventListViewHolder viewHolder) {
        // ArrayList.contains relies on Event.equals to match a search result against the stored
        // joined event.
        boolean joined = myJoinedEventList.contains(event);

        if (joined) {
            viewHolder.imageJoin.setVisibility(View.GONE);
        } else {
            viewHolder.imageJoin.setVisibility(View.VISIBLE);
            // Only unjoined rows get a listener. A joined row's icon is GONE, so a listener left
            // over from a recycled row takes no clicks.
            viewHolder.imageJoin.setOnClickListener(v -> joinClickListener.onItemClicked(event));
        }

        viewHolder.imageJoin.setContentDescription(ResourceHelper.getString(
                joined ? R.string.accessibility_unjoin : R.string.accessibility_join
        ));
    }

    @Override
    protected String initEventImageUrl(Event event) {
        return event.getPictureUrl();
    }

    @Override
    @DrawableRes
    protected int initEventPlaceholderDrawableRes() {
        return R.drawable.ic_placeholder_event_small;
    }

    @Override
    protected int initViewHolderLayoutId(int viewType) {
        return R.layout.item_event_search;
    }

    @Override
    protected void loadUrl(ImageView imageView, String url) {
        // Uses the small event placeholder and a rounded centre crop whose radius comes from
        // search_event_image_radius.
        GlideProvider.loadImage(
                imageView.getContext(), url, imageView,
                RequestOptions.placeholderOf(initEventPlaceholderDrawableRes()),
                GlideProvider.centerCropRounded(R.dimen.search_event_image_radius)
        );
    }

    @Override
    public void unbindAdapter() {
        // Listeners are detached while the Realm that owns the results is still open. The Realm is
        // then closed before the base unbind runs.
        RealmInteractorImpl.removeAllChangeListeners(realmMyEventsHolder);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.unbindAdapter();
    }
}
