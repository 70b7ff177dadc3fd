/*
 * Binds the presenters of a wall post's detail screens: the post itself, its comments and the
 * users who liked it. None is scoped, so each fragment injection builds fresh presenters. Every
 * interactor they need comes from WallListSubComponent or the graphs above it.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class WallPostDetailModule {

    /**
     * The post detail presenter takes the event interactor first, then the wall and connection
     * interactors, the same order WallListModule uses for the list presenter.
     */
    @Provides
    public WallPostDetailPresenter provideWallPostDetailPresenter(EventInteractor eventInteractor,
                                                                  WallInteractor wallInteractor,
                                                                  ConnectionInteractor connectionInteractor) {
        return new WallPostDetailPresenterImpl(eventInteractor, wallInteractor, connectionInteractor);
    }

    /**
     * The comment list needs no event data, only the wall and connection interactors.
     */
    @Provides
    public CommentListPresenter provideCommentListPresenter(WallInteractor wallInteractor,
                                                            ConnectionInteractor connectionInteractor) {
        return new CommentListPresenterImpl(wallInteractor, connectionInteractor);
    }

    /**
     * The liker list is the only presenter here that takes AttendeeInteractor. In this constructor
     * the wall interactor comes first, unlike the post detail presenter, so check the order when
     * editing.
     */
    @Provides
    public LikerListPresenter provideLikerListPresenter(WallInteractor wallInteractor,
                                                        EventInteractor eventInteractor,
                                                        AttendeeInteractor attendeeInteractor,
                                                        ConnectionInteractor connectionInteractor) {
        return new LikerListPresenterImpl(wallInteractor, eventInteractor, attendeeInteractor, connectionInteractor);
    }
}
