/*
 * Declares the Retrofit calls for the user account: the continue step, login, sign-up, reading,
 * updating and deleting a user, password reset, logout, the terms version, the login method and
 * two token requests. Each returns a Maybe, so a caller gets at most one document or an error.
 * Calls typed with CarbonBaseDocumentResponse give back the outcome only, with no typed payload.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LoginMethodJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TermsVersionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.request.ContinueRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.SSOTokenRequest;
import com.zalviren.carbon.model.request.TermsUserVersionRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Maybe;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserService {

    @POST("v4/users/continue")
    Maybe<CarbonObjectDocument<ContinueJsonApi>> continueUser(@Body ContinueRequest request);

    @POST("v4/users/login")
    Maybe<CarbonObjectDocument<UserJsonApi>> login(@Body LoginRequest request);

    @POST("v4/users")
    Maybe<CarbonObjectDocument<UserJsonApi>> createUser(@Body CreateUserRequest request);

    /**
     * Has no id in the path, unlike getUser, so the server decides which user is meant.
     */
    @GET("v4/users/me")
    Maybe<CarbonObjectDocument<UserJsonApi>> getMyself();

    @GET("v4/users/{userId}")
    Maybe<CarbonObjectDocument<UserJsonApi>> getUser(@Path("userId") long userId);

    /**
     * Sends the changes in the body and gets back a user document.
     */
    @PUT("v4/users/{userId}")
    Maybe<CarbonObjectDocument<UserJsonApi>> updateUser(@Path("userId") long userId, @Body UpdateUserRequest request);

    @DELETE("v4/users/{userId}")
    Maybe<CarbonBaseDocumentResponse> deleteUser(@Path("userId") long userId);

    @POST("v4/users/forgot_password")
    Maybe<CarbonBaseDocumentResponse> forgotPassword(@Body ForgotPasswordRequest request);

    /**
     * Logout posts no body.
     */
    @POST("v4/users/logout")
    Maybe<CarbonBaseDocumentResponse> logout();

    /**
     * The terms version is read by GET and set by POST on the same path.
     */
    @GET("v4/users/terms_version")
    Maybe<CarbonObjectDocument<TermsVersionJsonApi>> getUserTermsVersion();

    @POST("v4/users/terms_version")
    Maybe<CarbonBaseDocumentResponse> setUserTermsVersion(@Body TermsUserVersionRequest request);

    @GET("v4/users/login_method")
    Maybe<CarbonObjectDocument<LoginMethodJsonApi>> getLoginMethod();

    /**
     * Both token calls post a request body and get back only the untyped base document.
     */
    @POST("v4/users/custom_token")
    Maybe<CarbonBaseDocumentResponse> getCustomToken(@Body CustomTokenRequest request);

    @POST("v4/users/sso_token")
    Maybe<CarbonBaseDocumentResponse> getSSOToken(@Body SSOTokenRequest request);
}
