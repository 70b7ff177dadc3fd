/*
 * Retrofit declaration of the current user's account endpoints under v4/users/me/accounts: list,
 * add, fetch, update and delete. Each call returns an Observable of the parsed response document,
 * typed as an array or a single AccountJsonApi.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.request.BaseAccountRequest;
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

public interface AccountService {

    @GET("v4/users/me/accounts")
    Observable<CarbonArrayDocument<AccountJsonApi>> getAccountList();

    @POST("v4/users/me/accounts")
    Observable<CarbonObjectDocument<AccountJsonApi>> addAccount(@Body BaseAccountRequest request);

    @GET("v4/users/me/accounts/{accountId}")
    Observable<CarbonObjectDocument<AccountJsonApi>> getAccount(@Path("accountId") long accountId);

    /**
     * The whole Account entity is serialized as the PUT body, and accountId names the record in
     * the path.
     */
    @PUT("v4/users/me/accounts/{accountId}")
    Observable<CarbonObjectDocument<AccountJsonApi>> updateAccount(@Path("accountId") long accountId, @Body Account account);

    /**
     * Deletion yields only the base document type, with no account data typed in it.
     */
    @DELETE("v4/users/me/accounts/{accountId}")
    Observable<CarbonBaseDocumentResponse> deleteAccount(@Path("accountId") long accountId);
}
