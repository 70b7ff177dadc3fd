/*
 * Retrofit declaration of connection calls: list connections from a caller-built URL, or get, add,
 * update or remove one connection by user id. Each returns an Observable of the parsed document.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.request.ConnectionRequest;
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

public interface ConnectionService {

    @GET
    Observable<CarbonArrayDocument<ConnectionJsonApi>> getConnectionList(@Url String url);

    @GET("v4/connections/{userId}")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> getConnection(@Path("userId") long userId);

    @POST("v4/connections")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> addConnection(@Body ConnectionRequest request);

    /**
     * Adding posts to the connections collection, while updating puts to the user's own path; both
     * send the same ConnectionRequest body type.
     */
    @PUT("v4/connections/{userId}")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> updateConnection(@Path("userId") long userId, @Body ConnectionRequest request);

    @DELETE("v4/connections/{userId}")
    Observable<CarbonBaseDocumentResponse> removeConnection(@Path("userId") long userId);
}
