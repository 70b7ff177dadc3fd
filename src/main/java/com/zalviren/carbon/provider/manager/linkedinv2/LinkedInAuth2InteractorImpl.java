/*
 * Drives OAuth 2 through the backend's LinkedIn paths. requestAccessToken posts the code and keeps
 * the token in a static field. getLinkedInUser sends that token as a Bearer header, so it must run
 * after a successful exchange. The three static accessors guard the field with the class lock.
 * Network calls block inside fromCallable on the io scheduler, and readJson turns any non-2xx
 * reply into an error.
 */
package com.zalviren.carbon.provider.manager.linkedinv2;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.drarerex.frame.provider.helper.ResourceHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * LinkedIn sign-in over OAuth 2: the authorization page gives a code (LinkedInWebViewFragment reads
 * it from the redirect), the code is exchanged for an access token, and the token reads the
 * member's profile and e-mail address.
 */
public class LinkedInAuth2InteractorImpl {

    /**
     * This is sent with both the authorization request and the token exchange, and the two must
     * match exactly for the code to be accepted.
     */
    public static final String REDIRECT_URI_VALUE = "https://carbon.zalviren.com/linkedin/callback";

    /**
     * These relative paths are appended by url() after the backend base and the linkedin prefix.
     */
    private static final String AUTHORIZATION_URL = "authorization";
    private static final String ACCESS_TOKEN_URL = "accessToken";
    /**
     * The projection requests the display image's streams, which getPictureUrl walks.
     */
    private static final String PROFILE_URL = "me?projection=(id,localizedFirstName,localizedLastName,profilePicture(displayImage~:playableStreams))";
    private static final String EMAIL_URL = "emailAddress?q=members&projection=(elements*(handle~))";
    private static final String STATE = "2=C6Uh8;4SkP%1C";
    private static final String SCOPE = "r_liteprofile r_emailaddress";

    /**
     * This is null until an exchange succeeds and after clearAccessToken.
     */
    private static String accessToken;

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static String getAuthorizationUrl() {
        // Uri.Builder percent-encodes each value, so the space in the scope and the redirect URI
        // arrive intact.
        return Uri.parse(url(AUTHORIZATION_URL)).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", ResourceHelper.getString(R.string.linkedin_client_id))
                .appendQueryParameter("redirect_uri", REDIRECT_URI_VALUE)
                .appendQueryParameter("state", STATE)
                .appendQueryParameter("scope", SCOPE)
                .build()
                .toString();
    }

    /**
     * The provider's pages and API live under the backend's base URL (R.string.linkedin_url).
     */
    private static String url(String path) {
        // The parts are joined with no separator, so the base URL and the string resource must
        // supply any slashes between them.
        return CarbonNetworkManager.getBaseUrl(CarbonApp.getInstance()) + ResourceHelper.getString(R.string.linkedin_url) + path;
    }

    /**
     * The class lock makes a token written on the io thread by setAccessToken visible to readers
     * on other threads.
     */
    public static synchronized String getCurrentAccessToken() {
        return accessToken;
    }

    public static synchronized void clearAccessToken() {
        accessToken = null;
    }

    private static synchronized void setAccessToken(String token) {
        accessToken = token;
    }

    /**
     * Exchanges the authorization code and keeps the token as the current one.
     */
    public Single<String> requestAccessToken(String authorizationCode) {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(url(ACCESS_TOKEN_URL))
                    .post(new FormBody.Builder()
                            .add("grant_type", "authorization_code")
                            .add("code", authorizationCode)
                            .add("redirect_uri", REDIRECT_URI_VALUE)
                            .add("client_id", ResourceHelper.getString(R.string.linkedin_client_id))
                            .add("client_secret", ResourceHelper.getString(R.string.linkedin_client_secret))
                            .build())
                    .build();
            // A 2xx reply without access_token makes getAsString throw, failing the Single before
            // any token is stored.
            String token = readJson(request).get("access_token").getAsString();
            // The token is stored before it is emitted, so getLinkedInUser, chained next in login,
            // finds it.
            setAccessToken(token);
            return token;
        }).subscribeOn(Schedulers.io());
    }

    public Single<LinkedInUser> getLinkedInUser() {
        return Single.fromCallable(() -> {
            // The profile and e-mail requests run one after the other; a failure of either fails
            // the whole Single.
            JsonObject profile = readJson(authorized(url(PROFILE_URL)));
            LinkedInUser linkedInUser = new LinkedInUser();
            // The id and both names are required; a missing one throws from
            // get(...).getAsString().
            linkedInUser.setUid(profile.get("id").getAsString());
            linkedInUser.setFirstName(profile.get("localizedFirstName").getAsString());
            linkedInUser.setLastName(profile.get("localizedLastName").getAsString());
            linkedInUser.setPictureUrl(getPictureUrl(profile));

            JsonArray elements = readJson(authorized(url(EMAIL_URL))).getAsJsonArray("elements");
            // With no elements the user keeps no e-mail. An element lacking handle~ or
            // emailAddress throws instead.
            if (elements != null && elements.size() > 0) {
                linkedInUser.setEmail(elements.get(0).getAsJsonObject()
                        .getAsJsonObject("handle~").get("emailAddress").getAsString());
            }
            return linkedInUser;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The largest picture is the last of the display image's elements.
     */
    private static String getPictureUrl(JsonObject profile) {
        JsonObject profilePicture = profile.getAsJsonObject("profilePicture");
        // A member without a picture yields null rather than an error.
        if (profilePicture == null || !profilePicture.has("displayImage~")) {
            return null;
        }
        JsonArray elements = profilePicture.getAsJsonObject("displayImage~").getAsJsonArray("elements");
        if (elements == null || elements.size() == 0) {
            return null;
        }
        // This takes the first identifier of the last element; with three sizes listed, index 2 is
        // used.
        JsonArray identifiers = elements.get(elements.size() - 1).getAsJsonObject().getAsJsonArray("identifiers");
        return identifiers.get(0).getAsJsonObject().get("identifier").getAsString();
    }

    private Request authorized(String url) {
        return new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + getCurrentAccessToken())
                .build();
    }

    private JsonObject readJson(Request request) throws Exception {
        // try-with-resources closes the response on success and failure alike. execute blocks, so
        // callers keep this off the main thread.
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("LinkedIn request failed: " + response.code() + " " + request.url());
            }
            // A body that is not a JSON object makes getAsJsonObject throw.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
