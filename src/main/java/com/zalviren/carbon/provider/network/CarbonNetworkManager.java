/*
 * Builds one OkHttp client and hands it to both Retrofit and the Apollo GraphQL client, so both
 * send the same headers. The manager then gives out Retrofit service proxies and a GraphQL
 * announcement service. Every Rx-typed Retrofit call passes through a wrapping call adapter in a
 * fixed order: the RxJava 3 adapter runs the call on the io scheduler, toRefusal rewrites any
 * error, and only then is the result moved to the main thread. The session token is read again for
 * each request, so a new token takes effect without rebuilding the manager.
 */
package com.zalviren.carbon.provider.network;

import android.content.Context;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.ConflictedSession;
import com.zalviren.carbon.model.entity.ConflictedSessionHolder;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.AccountService;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.AttendeeService;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.zalviren.carbon.provider.network.service.UploadService;
import com.zalviren.carbon.provider.network.service.UserService;
import com.zalviren.carbon.provider.network.service.VideoChatService;
import com.zalviren.carbon.provider.network.service.WallService;
import com.apollographql.apollo.ApolloClient;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the backend's services on one OkHttp client that signs every request with the session
 * token. The base URL is R.string.base_url; the system property carbon.base_url (set by the start
 * and by tests to the running stand-in server) takes its place. A refusal of the backend (HTTP 4xx with a
 * JSON:API error carrying its ret_* meta; not a gone item) reaches the callers as an OnPurposeException with that code, title
 * and message, as their error handlers read it. Answers reach the callers on the main thread, where their views and
 * Realm instances live.
 */
public class CarbonNetworkManager {

    public static final String KEY_BASE_URL = "carbon.base_url";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_ACCEPT = "Accept";
    /**
     * Accept value for every request; because Apollo shares the client, GraphQL requests carry it
     * as well.
     */
    private static final String JSON_API = "application/vnd.api+json";

    private final Retrofit retrofit;
    private final ApolloClient apolloClient;

    /**
     * Both clients are built once here and kept for the manager's lifetime; addInterceptor makes
     * this an application interceptor, so each call is signed once however OkHttp retries or
     * follows it.
     */
    public CarbonNetworkManager(Context context) {
        String baseUrl = getBaseUrl(context);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(signRequest(chain.request())))
                .build();

        // Retrofit rejects a base URL whose path does not end in a slash, so the value from
        // getBaseUrl must end with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(MoshiHelper.getInstance().getMoshi()))
                .addCallAdapterFactory(new RefusalCallAdapterFactory())
                .build();

        // The GraphQL endpoint is the base URL with the graphql_path string appended as is, with
        // no separator added in between.
        apolloClient = ApolloClient.builder()
                .serverUrl(baseUrl + context.getString(R.string.graphql_path))
                .okHttpClient(okHttpClient)
                .build();
    }

    /**
     * The property is read on every call and is not cached, but the constructor reads it only
     * once, so it must be set before the manager is built to reach its clients.
     */
    public static String getBaseUrl(Context context) {
        String baseUrl = System.getProperty(KEY_BASE_URL);
        return TextUtilsFrame.isNotEmpty(baseUrl) ? baseUrl : context.getString(R.string.base_url);
    }

    /**
     * OkHttp's header() replaces any earlier value, so an Accept set on a service method is
     * overwritten with the JSON:API type.
     */
    private static Request signRequest(Request request) {
        Request.Builder builder = request.newBuilder()
                .header(HEADER_ACCEPT, JSON_API);
        SessionManager sessionManager = SessionManager.getInstance();
        // The Bearer token is added only when a session manager exists and its token is non-empty;
        // otherwise the request goes out with no Authorization header.
        if (sessionManager != null && TextUtilsFrame.isNotEmpty(sessionManager.getToken())) {
            builder.header(HEADER_AUTHORIZATION, "Bearer " + sessionManager.getToken());
        }
        return builder.build();
    }

    /**
     * Wraps the RxJava 3 adapter so each Rx return type gets the error rewrite and the main-thread
     * hop, while Retrofit still sees the delegate's response type.
     */
    private static final class RefusalCallAdapterFactory extends CallAdapter.Factory {

        /**
         * Calls adapted by this delegate are subscribed on the io scheduler, so both the request
         * and the error-body parsing in toRefusal run off the main thread.
         */
        private final CallAdapter.Factory delegate = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            // The method's return type is not an Rx type; returning null lets Retrofit try its
            // other adapter factories for it.
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Passing the delegate's type through keeps the Moshi converter decoding the
                    // same body type.
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = adapter.adapt(call);
                    // onErrorResumeNext comes before observeOn, so toRefusal reads the error body
                    // on the io thread and the main thread receives only the finished error; all
                    // four Rx types get the same pair.
                    if (adapted instanceof Observable) {
                        return ((Observable<?>) adapted).onErrorResumeNext(e -> Observable.error(toRefusal(e)))
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                    if (adapted instanceof Maybe) {
                        return ((Maybe<?>) adapted).onErrorResumeNext(e -> Maybe.error(toRefusal(e)))
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                    if (adapted instanceof Single) {
                        return ((Single<?>) adapted).onErrorResumeNext(e -> Single.error(toRefusal(e)))
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                    if (adapted instanceof Completable) {
                        return ((Completable) adapted).onErrorResumeNext(e -> Completable.error(toRefusal(e)))
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                    // Other types the delegate adapts, such as Flowable, pass through with neither
                    // the error rewrite nor the main-thread hop.
                    return adapted;
                }
            };
        }
    }

    /** Server errors (5xx) and a gone item (404, 410: RealTimeManager.isAcceptableError) stay HttpExceptions. */
    private static Throwable toRefusal(Throwable throwable) {
        // Non-HTTP failures such as timeouts, and errors without a raw response, also come back
        // unchanged; for example, a 409 with a body goes on to be parsed, while a 503 does not.
        if (!(throwable instanceof HttpException) || ((HttpException) throwable).code() >= 500
                || RealTimeManager.isAcceptableError(throwable) || ((HttpException) throwable).response() == null) {
            return throwable;
        }
        // try-with-resources closes the error body whether parsing succeeds or throws, and a
        // missing body gives a null document.
        try (ResponseBody body = ((HttpException) throwable).response().errorBody()) {
            CarbonBaseDocumentResponse document = body == null ? null : MoshiHelper.getInstance().getMoshi()
                    .adapter(CarbonBaseDocumentResponse.class).fromJson(body.source());
            // Without a first error meta there is no ret_* code to carry, so the HttpException is
            // kept.
            if (document == null || document.getFirstErrorMetaJsonApi() == null) {
                return throwable;
            }
            // When the first error's meta lists conflicted sessions, the exception carries a copy
            // of that list in a ConflictedSessionHolder instead of the code, so handlers can read
            // the clashing sessions from it.
            List<ConflictedSession> conflicted = document.getFirstErrorMetaJsonApi().getConflictedSessions();
            if (conflicted != null && !conflicted.isEmpty()) {
                // shown under the refusal's title, the one a person reads
                return new OnPurposeException(document.getRetTitle(), document.getRetMessage(),
                        new ConflictedSessionHolder(new ArrayList<>(conflicted)));
            }
            // Otherwise the refusal's code, title and message are carried; for example, a 403
            // whose meta holds a ret code becomes an OnPurposeException with that code.
            return new OnPurposeException(document.getRetCode(), document.getRetTitle(), document.getRetMessage());
        } catch (Exception e) {
            // Malformed JSON or any other failure while reading keeps the original HttpException,
            // so a bad body never replaces the request's own error with a parse error.
            return throwable;
        }
    }

    /**
     * Each getter asks Retrofit for a new proxy of the interface; all proxies share the client,
     * the converter and the refusal adapter.
     */
    public AccountService getAccountService() {
        return retrofit.create(AccountService.class);
    }

    public AttendeeService getAttendeeService() {
        return retrofit.create(AttendeeService.class);
    }

    public ConnectionService getConnectionService() {
        return retrofit.create(ConnectionService.class);
    }

    public EventService getEventService() {
        return retrofit.create(EventService.class);
    }

    public MeetingService getMeetingService() {
        return retrofit.create(MeetingService.class);
    }

    public SessionService getSessionService() {
        return retrofit.create(SessionService.class);
    }

    public UploadService getUploadService() {
        return retrofit.create(UploadService.class);
    }

    public UserService getUserService() {
        return retrofit.create(UserService.class);
    }

    public VideoChatService getVideoChatService() {
        return retrofit.create(VideoChatService.class);
    }

    public WallService getWallService() {
        return retrofit.create(WallService.class);
    }

    /**
     * Built on the Apollo client, so it shares the signing interceptor but not the Retrofit call
     * adapter, and toRefusal does not rewrite its errors.
     */
    public AnnouncementGraphQlService getAnnouncementGraphQlService() {
        return new AnnouncementGraphQlService(apolloClient);
    }
}
