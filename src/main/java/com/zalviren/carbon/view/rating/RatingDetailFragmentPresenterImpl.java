/*
 * Opens a Realm when the view attaches and closes it on detach. Between those two calls it reads a
 * session by id on the calling thread. If a session matches, it sends the name, average and count
 * to the view. If none matches, it shows the no-data state instead.
 */
package com.zalviren.carbon.view.rating;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * A session's average rating and rating count, as the realtime listeners keep them in Realm.
 */
public class RatingDetailFragmentPresenterImpl extends BaseToolbarFragmentPresenterImpl<RatingDetailFragmentView> implements RatingDetailFragmentPresenter {

    private final SessionInteractor sessionInteractor;
    private final ItemInteractor itemInteractor;
    private final CarbonReviewManager reviewManager;
    /**
     * Open only between attachView and detachView; loadSessionRating uses it.
     */
    private Realm realm;

    public RatingDetailFragmentPresenterImpl(SessionInteractor sessionInteractor, ItemInteractor itemInteractor, CarbonReviewManager reviewManager) {
        this.sessionInteractor = sessionInteractor;
        this.itemInteractor = itemInteractor;
        this.reviewManager = reviewManager;
    }

    @Override
    public void attachView(RatingDetailFragmentView view, CompositeDisposable compositeDisposable) {
        // Opened before super.attachView, so the Realm exists by the time attaching finishes.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Closed before the base detach runs.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void loadSessionRating(long sessionId) {
        // findFirst runs on the calling thread and gives the first Session with this id, or null
        // when none matches.
        Session session = realm.where(Session.class).equalTo("id", sessionId).findFirst();
        if (session == null) {
            // Any missing id leads here, including 0 when the Builder never set one.
            view.onNoDataState();
            return;
        }
        // Values are read from the Realm object while the instance is still open.
        view.fillRating(session.getName(), session.getAverageRating(), session.getRatingCount());
        view.onContentState();
    }
}
