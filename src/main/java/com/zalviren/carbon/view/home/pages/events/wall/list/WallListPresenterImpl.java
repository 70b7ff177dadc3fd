/*
 * Shows the wall posts of one event component as a paginated list. Pages come from the event
 * interactor, and when the first load fails while offline the component's posts are read from
 * Realm instead. executeWallPostList must store eventId and componentId before loading, and a page
 * is empty unless both are positive. Event-bus handlers keep the list in step with inserted,
 * updated, removed and reported posts, attendee and connection changes, and realtime timestamps,
 * and each one ignores other components. lastCreatedAt holds the newest creation time seen and
 * decides when the "load new items" control appears. The Realm instance lives from attachView to
 * detachView.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;
import com.zalviren.carbon.model.event.InsertPostItemEvent;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.OpenPostDetailEvent;
import com.zalviren.carbon.model.event.PostTimestampEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WallListPresenterImpl extends BaseCarbonPaginatedListFragmentPresenterImpl<Post, WallListView>
		implements WallListPresenter {

	private final ConnectionInteractor connectionInteractor;
	private final EventInteractor eventInteractor;
	private final WallInteractor wallInteractor;
	private long componentId;
	private long eventId;
	private Realm realm;
	/**
	 * Newest post creation time seen so far; it only moves forward through setLastCreatedAt and is
	 * read and written under the instance lock.
	 */
	private long lastCreatedAt;
	private User myself;

	@Override
	public void attachView(WallListView view, CompositeDisposable compositeDisposable) {
		// Opened here and closed in detachView; the offline fallback and the Realm queries in the
		// event handlers use this instance.
		realm = Realm.getDefaultInstance();
		myself = SessionManager.getCurrentUser();
		super.attachView(view, compositeDisposable);
	}

	public WallListPresenterImpl(EventInteractor eventInteractor
			, WallInteractor wallInteractor
			, ConnectionInteractor connectionInteractor) {

		this.eventInteractor = eventInteractor;
		this.wallInteractor = wallInteractor;
		this.connectionInteractor = connectionInteractor;
	}

	/**
	 * Gets the page URL from getDynamicUrl, lets handlePaginationData consume the response, then
	 * flattens the page and drops posts still marked as reporting. For example, a page of three
	 * posts with one reporting yields a two-item list.
	 */
	private Single<ArrayList<Post>> fetchWallListTask() {
		return Single.fromCallable(this::getDynamicUrl)
				.flatMap(pageUrl -> {
					if (eventId > 0 && componentId > 0) {
						return eventInteractor.getPostList(pageUrl, eventId, componentId)
								.flatMap(this::handlePaginationData);
					}
					return Single.just(new ArrayList<Post>());
				})
				.toObservable()
				.flatMapIterable(list -> list)
				// drop posts that are being reported
				.filter(item -> !item.isReporting())
				.toList()
				.map(ArrayList::new);
	}

	private synchronized long getLastCreatedAt() {
		return lastCreatedAt;
	}

	private synchronized void setLastCreatedAt(long lastCreatedAt) {
		// Keeps the maximum: with 1000 stored, 900 is ignored and 1200 replaces it.
		if (lastCreatedAt > getLastCreatedAt()) {
			this.lastCreatedAt = lastCreatedAt;
		}
	}

	/**
	 * Ignores null posts and posts from other components. A post whose id differs from the
	 * previous call moves on to a new update disposable, while the same id clears the pending one
	 * first, so only the latest call for that id reaches the view after the timer.
	 */
	private synchronized void updateItem(Post updatePostItem, boolean isHidden) {
		if (updatePostItem != null && componentId == updatePostItem.getComponentId()) {
			long itemId = updatePostItem.getId();
			if (itemId != lastUpdatedItemId) {
				lastUpdatedItemId = itemId;
				createNextUpdateItemDisposable();
			} else {
				clearUpdateItemDisposable();
			}
			// delay the UI update so repeated updates of the same item collapse into one
			addUpdateItemDisposable(Completable
					.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
					.subscribeWith(new FrameCompletableObserver() {

						@Override
						public void onComplete() {
							super.onComplete();
							// The view call runs after the delay on the main thread, so any
							// failure is logged rather than left to escape the timer callback.
							try {
								view.updateItem(updatePostItem, isHidden);
							} catch (Exception e) {
								Logger.e(TAG, "updateItem: ", e);
							}
						}
					}));
		}
	}

	@Override
	public void addConnection(long userId) {
		Logger.debug(TAG, "addConnection() called with: userId = [" + userId + "]");
		addDisposable(connectionInteractor.addConnection(userId)
				.subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
	}

	@Override
	public void deletePost(Post post) {
		// After the server confirms, the post is hidden locally and an UpdatePostItemEvent is
		// broadcast. This presenter also receives that event, so updateItem runs twice for the
		// same id, and the second call replaces the first timer.
		addDisposable(wallInteractor.deletePost(eventId, componentId, post.getId())
				.subscribeWith(new WorkerDisposableCompletableObserver(view, true) {

					@Override
					public void onComplete() {
						super.onComplete();
						updateItem(post, true);
						eventBusManager.post((Object) new UpdatePostItemEvent(post, true));
					}
				}));
	}

	@Override
	public void detachView(boolean isFinishing) {
		// Closes the Realm before the base class detaches, matching the open in attachView.
		RealmInteractorImpl.closeRealmInstance(realm);
		super.detachView(isFinishing);
	}

	@Override
	public void executeWallPostList(long eventId, long componentId) {
		// Both ids must be stored before executePaginatedList, because fetchWallListTask reads
		// them.
		this.eventId = eventId;
		this.componentId = componentId;
		executePaginatedList();
	}

	@Override
	protected Single<ArrayList<Post>> getInitialLoadTask() {
		return fetchWallListTask()
				.onErrorResumeNext(throwable -> {
					Logger.debug(TAG, "getInitialLoadTask: throwable: " + throwable);
					// Only offline errors fall back to local data; any other error is passed on
					// unchanged.
					if (OfflineErrorManager.isOfflineError(throwable)) {
						view.showSnackbarError(R.string.error_no_connection);
						// Realm results are copied into plain objects so the list does not depend
						// on the Realm staying open.
						return eventInteractor.getComponentPosts(realm, componentId)
								.flatMap(results -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results)));
					}
					return Single.error(throwable);
				})
				.flatMap(list -> {
					// The first item's creation time seeds lastCreatedAt, and an empty list leaves
					// it unchanged.
					if (ListUtils.isNotEmpty(list)) {
						setLastCreatedAt(list.get(0).getCreatedAt());
					}
					return Single.just(list);
				});
	}

	@Override
	protected Single<ArrayList<Post>> getLoadMoreTask() {
		// Later pages have no offline fallback and leave lastCreatedAt untouched.
		return fetchWallListTask();
	}

	@Subscribe
	protected synchronized void handleInsertPostItemEvent(InsertPostItemEvent insertPostItemEvent) {
		Logger.debug(TAG, "handleInsertPostItemEvent() called with: insertPostItemEvent = [" + insertPostItemEvent + "]");
		Post post = insertPostItemEvent.getObject();
		// A new post goes to the top, and lastCreatedAt advances so a later timestamp event for
		// the same post does not show the new-items control.
		if (post != null && componentId == post.getComponentId()) {
			setLastCreatedAt(post.getCreatedAt());
			view.insertItem(0, post);
		}
	}

	@Subscribe
	protected synchronized void handleOpenPostDetailEvent(OpenPostDetailEvent openPostDetailEvent) {
		Logger.debug(TAG, "handleOpenPostDetailEvent() called with: openPostDetailEvent = [" + openPostDetailEvent + "]");
		view.openPostDetail(openPostDetailEvent.getPost(), openPostDetailEvent.isFocusCommentInput());
	}

	@Subscribe
	protected synchronized void handlePostTimestampEvent(PostTimestampEvent postTimestampEvent) {
		Logger.debug(TAG, "handlePostTimestampEvent() called with: postTimestampEvent = [" + postTimestampEvent + "]");
		// Decides whether to show the new-items control. With lastCreatedAt at 1000, an event at
		// 1500 raises it to 1500 and shows the control. An event at 800 shows it only if that post
		// id is not already in the list.
		CreatedAtRealtime createdAtRealtime = postTimestampEvent.getObject();
		if (createdAtRealtime != null && componentId == createdAtRealtime.getComponentId()) {
			long postId = createdAtRealtime.getId();
			// ignore posts the user has already reported
			ReportedPostIds entityHolder = WallHelper.getInteractedPostHolder(realm, ReportedPostIds.class, eventId);
			if (entityHolder != null && entityHolder.getReportedPostIds().contains(postId)) {
				return;
			}
			boolean isVisible = false;
			long createdAt = createdAtRealtime.getCreatedAt();
			if (createdAt > getLastCreatedAt()) {
				setLastCreatedAt(createdAt);
				isVisible = true;
			}
			if (!isVisible) {
				// Relies on Post equality matching a post built from the id alone.
				isVisible = !view.getWholeItemList().contains(new Post(postId));
			}
			if (isVisible) {
				view.updateLoadNewItemsVisibility(true);
			}
		}
	}

	@Subscribe
	protected synchronized void handleUpdateAttendeeEvent(UpdateAttendeeEvent updateAttendeeEvent) {
		Logger.debug(TAG, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [" + updateAttendeeEvent + "]");
		AttendeeItem attendeeItem = updateAttendeeEvent.getObject();
		if (attendeeItem != null) {
			boolean isHidden = updateAttendeeEvent.isRemoved();
			// Finds every stored post by this attendee and copies it out of Realm before updating
			// the view.
			List<Post> paginates = RealmInteractorImpl.copyArrayListProperties(realm,
					realm.where(Post.class)
							.equalTo("attendeeId", attendeeItem.getId())
							.findAll());
			if (ListUtils.isNotEmpty(paginates)) {
				for (int i = 0, size = paginates.size(); i < size; i++) {
					Post post = paginates.get(i);
					// Posts that are being reported stay hidden even when the attendee was not
					// removed.
					updateItem(post, isHidden || post.isReporting());
				}
			}
		}
	}

	@Subscribe
	protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
		Logger.debug(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");
		Connection connection = updateConnectionEvent.getObject();
		if (connection != null) {
			long receiverId = connection.getUser()
					.getId();
			// Updates the stored connection state for the other user and lets the helper post any
			// follow-up events.
			AttendeeHelper.updateConnectionInteract(realm, eventBusManager, receiverId);
		}
	}

	@Subscribe
	protected synchronized void handleUpdatePostItemEvent(UpdatePostItemEvent updatePostItemEvent) {
		Logger.debug(TAG, "handleUpdatePostItemEvent() called with: updatePostItemEvent = [" + updatePostItemEvent + "]");
		updateItem(updatePostItemEvent.getObject(), updatePostItemEvent.isRemoved());
	}

	@Override
	protected Comparator<Post> initComparatorToSort() {
		// Newest first: a post at 2000 sorts before one at 1000.
		return (lhs, rhs) -> java.lang.Long.compare(rhs.getCreatedAt(), lhs.getCreatedAt());
	}

	@Override
	public void openMeWithEdit() {
		// Inside the home activity the event can be posted at once. Elsewhere the view goes home
		// first, waits 750 ms on the main thread, and then posts the event.
		if (view.getBaseActivity() instanceof HomeActivity) {
			eventBusManager.post((Object) new OpenMePageWithEditEvent());
		} else {
			Completable.create(emitter -> {
						view.goToHome();
						emitter.onComplete();
					})
					.concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
					.concatWith(Completable.create(emitter -> {
						eventBusManager.post((Object) new OpenMePageWithEditEvent());
						emitter.onComplete();
					}))
					.subscribe(new WorkerDisposableCompletableObserver(view, true));
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		// Reloads with the stored ids after the base class resets its paging state.
		executeWallPostList(eventId, componentId);
	}

	@Override
	public void removeConnection(long userId) {
		Logger.debug(TAG, "removeConnection() called with: userId = [" + userId + "]");
		// The server is called only when a local connection record exists for the user.
		if (ConnectionHelper.getConnectionByUserId(realm, userId) != null) {
			addDisposable(connectionInteractor.removeConnection(userId)
					.subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
		}
	}

	@Override
	public void reportPost(Post post) {
		// Same flow as deletePost: once confirmed, the post is hidden locally and other listeners
		// are told.
		addDisposable(wallInteractor.reportPost(eventId, componentId, post.getId())
				.subscribeWith(new WorkerDisposableCompletableObserver(view, true) {

					@Override
					public void onComplete() {
						super.onComplete();
						updateItem(post, true);
						eventBusManager.post((Object) new UpdatePostItemEvent(post, true));
					}
				}));
	}

	@Override
	public void updateLikeStatus(Post post) {
		// Sends the opposite of the current like state, using the post's own component id. The
		// post returned by the server then updates the list and is broadcast without the removed
		// flag.
		addDisposable(wallInteractor.updateLikeStatus(eventId, post.getComponentId(), post.getId(), !post.isLiked())
				.subscribeWith(new WorkerDisposableSingleObserver<Post>(view, true) {

					@Override
					public void onSuccess(Post post) {
						super.onSuccess(post);
						updateItem(post, false);
						eventBusManager.post((Object) new UpdatePostItemEvent(post));
					}
				}));
	}
}
