/*
 * Declares the Retrofit calls for video chats: reading a chat's configuration by id and creating a
 * chat from a request body, both through an Observable.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.VideoChatConfigurationJsonApi;
import com.zalviren.carbon.model.request.VideoChatRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VideoChatService {

    /**
     * The chat id fills the path; the reply is a typed configuration document.
     */
    @GET("v4/video_chats/{videoChatId}/configuration")
    Observable<CarbonObjectDocument<VideoChatConfigurationJsonApi>> getVideoChatConfiguration(@Path("videoChatId") long videoChatId);

    /**
     * A one-on-one video chat between the members of a conversation.
     */
    @POST("v4/video_chats")
    Observable<CarbonBaseDocumentResponse> createVideoChat(@Body VideoChatRequest request);
}
