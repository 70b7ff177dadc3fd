/*
 * Declares the Retrofit calls for posts on an event component's wall: creating, deleting,
 * reporting and liking a post, and listing who liked it. Every post path starts with the event and
 * component ids, and the liker list comes from a URL the caller supplies.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface WallService {

    @POST("v4/events/{eventId}/components/{componentId}/posts")
    Observable<CarbonObjectDocument<PostJsonApi>> createPost(@Path("eventId") long eventId, @Path("componentId") long componentId,
            @Body PostRequest request);

    /**
     * Delete and report return only the base document, so the caller learns the outcome but gets
     * no post back.
     */
    @DELETE("v4/events/{eventId}/components/{componentId}/posts/{postId}")
    Observable<CarbonBaseDocumentResponse> deletePost(@Path("eventId") long eventId, @Path("componentId") long componentId,
            @Path("postId") long postId);

    @POST("v4/events/{eventId}/components/{componentId}/posts/{postId}/report")
    Observable<CarbonBaseDocumentResponse> reportPost(@Path("eventId") long eventId, @Path("componentId") long componentId,
            @Path("postId") long postId);

    /**
     * The like choice goes in the PUT body, and the reply is a post document.
     */
    @PUT("v4/events/{eventId}/components/{componentId}/posts/{postId}/like")
    Observable<CarbonObjectDocument<PostJsonApi>> updateLikeStatus(@Path("eventId") long eventId, @Path("componentId") long componentId,
            @Path("postId") long postId, @Body LikeRequest request);

    @GET
    Observable<CarbonArrayDocument<AttendeeJsonApi>> getLikerList(@Url String url);
}
