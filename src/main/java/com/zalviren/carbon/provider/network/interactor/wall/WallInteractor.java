/*
 * Wall post operations for one event component: create a post, delete or report one, like or
 * unlike one, and list who liked it. Each call names the event and component ids, and all but
 * creation also name a post id. Results come back as an RxJava Single or Completable.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Post;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface WallInteractor {

    Single<Post> createPost(long eventId, long componentId, String text, String image);

    Completable deletePost(long eventId, long componentId, long postId);

    Completable reportPost(long eventId, long componentId, long postId);

    Single<Post> updateLikeStatus(long eventId, long componentId, long postId, boolean isLiked);

    Single<List<Attendee>> getLikerList(long eventId, long componentId, long postId);
}
