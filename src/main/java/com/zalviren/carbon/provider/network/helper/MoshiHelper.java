/*
 * Holds a lazily built Moshi whose JSON:API adapter factory knows the backend's resource classes,
 * and uses it for two jobs: decoding a JsonBuffer into a given class, and walking a paginated
 * JSON:API list. The paging path calls a caller-supplied page getter with a URL and appends that
 * page's resources to one list. It then reads the next link and calls itself on it, so page
 * requests run one after another and the result keeps server order. With keepQuery, withQueryOf
 * copies the first URL's query parameters into each next link that lacks them.
 */
package com.zalviren.carbon.provider.network.helper;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BadgeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.DescriptionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LoginMethodJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PropertyGroupJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TermsVersionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UploadJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoChatConfigurationJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallUserSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.squareup.moshi.Moshi;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.JsonBuffer;
import moe.banana.jsonapi2.ResourceAdapterFactory;
import moe.banana.jsonapi2.ResourceIdentifier;

/**
 * One Moshi for the whole app, with every JSON:API resource type of the backend registered.
 */
public class MoshiHelper {

    /**
     * Created on the first getInstance call and kept for the life of the process; all access goes
     * through the synchronized getter.
     */
    private static MoshiHelper instance;

    /**
     * Moshi instances are immutable and thread-safe, so this one is shared by every caller,
     * including the network manager's converter and its error parsing.
     */
    private final Moshi moshi;

    private MoshiHelper() {
        // Registers each resource class with the jsonapi2 adapter factory; the Moshi built below
        // resolves JSON:API documents through this factory.
        ResourceAdapterFactory jsonApiAdapterFactory = ResourceAdapterFactory.builder()
                .add(AccountJsonApi.class)
                .add(AnnouncementJsonApi.class)
                .add(AttendeeFilterJsonApi.class)
                .add(AttendeeJsonApi.class)
                .add(BadgeJsonApi.class)
                .add(BannerJsonApi.class)
                .add(CommentJsonApi.class)
                .add(ComponentJsonApi.class)
                .add(ConnectionJsonApi.class)
                .add(ContinueJsonApi.class)
                .add(DescriptionJsonApi.class)
                .add(EventJsonApi.class)
                .add(IdentifierJsonApi.class)
                .add(ItemExchangeJsonApi.class)
                .add(ItemJsonApi.class)
                .add(LiveStreamJsonApi.class)
                .add(LobbyBlockContentJsonApi.class)
                .add(LobbyBlockJsonApi.class)
                .add(LoginMethodJsonApi.class)
                .add(MapJsonApi.class)
                .add(MidiEventJsonApi.class)
                .add(PollAnswerJsonApi.class)
                .add(PollJsonApi.class)
                .add(PostJsonApi.class)
                .add(PropertyGroupJsonApi.class)
                .add(QrItemJsonApi.class)
                .add(QuestionAndAnswerJsonApi.class)
                .add(QuestionJsonApi.class)
                .add(RegionJsonApi.class)
                .add(RoomJsonApi.class)
                .add(SessionExchangeJsonApi.class)
                .add(SessionJsonApi.class)
                .add(SocialAccountJsonApi.class)
                .add(StreamInfoJsonApi.class)
                .add(StreamSseTokenJsonApi.class)
                .add(TermsVersionJsonApi.class)
                .add(TrackJsonApi.class)
                .add(UploadJsonApi.class)
                .add(UserJsonApi.class)
                .add(VersionCheckJsonApi.class)
                .add(VideoChatConfigurationJsonApi.class)
                .add(VideoRoomJsonApi.class)
                .add(WallUserSpecificJsonApi.class)
                .add(WatcherJsonApi.class)
                .add(WebItemJsonApi.class)
                .build();

        // Besides Moshi's built-in adapters, the JSON:API factory is the only factory added.
        moshi = new Moshi.Builder()
                .add(jsonApiAdapterFactory)
                .build();
    }

    /**
     * synchronized makes the null check and the creation one atomic step, so concurrent first
     * calls still build only one instance.
     */
    public static synchronized MoshiHelper getInstance() {
        if (instance == null) {
            instance = new MoshiHelper();
        }
        return instance;
    }

    public Moshi getMoshi() {
        return moshi;
    }

    @Nullable
    public <T> T getObjectFromJsonBuffer(@Nullable JsonBuffer jsonBuffer, Class<T> clazz) {
        if (jsonBuffer == null) {
            return null;
        }
        return (T) jsonBuffer.get(moshi.adapter(clazz));
    }

    /**
     * Requests the page at url and every page its "next" links lead to, and emits the resources of
     * all pages in order.
     */
    public <T extends ResourceIdentifier> Single<List<T>> getResourceListRecursion(String url,
            OnAsyncGetter<Single<CarbonArrayDocument<T>>, String> onPageGetter) {
        // With keepQuery false, next links are followed exactly as the server sends them.
        return getResourceListRecursion(url, onPageGetter, false);
    }

    /**
     * With keepQuery the query parameters of the first url (a difference timestamp, ids) are added
     * to the next-page links that lack them.
     */
    public <T extends ResourceIdentifier> Single<List<T>> getResourceListRecursion(String url,
            OnAsyncGetter<Single<CarbonArrayDocument<T>>, String> onPageGetter, boolean keepQuery) {
        // The first URL is kept apart from the current one, so every later next link takes its
        // missing parameters from the first request and not from the previous page; the new list
        // made here is shared by all pages of this call.
        return getResourceListRecursion(url, url, onPageGetter, keepQuery, new ArrayList<>());
    }

    private <T extends ResourceIdentifier> Single<List<T>> getResourceListRecursion(String firstUrl, String url,
            OnAsyncGetter<Single<CarbonArrayDocument<T>>, String> onPageGetter, boolean keepQuery, List<T> resultList) {
        // The next page is requested inside flatMap, only after the current page arrives, so
        // requests are strictly sequential; a failed page fails the whole Single and nothing
        // partial is emitted.
        return onPageGetter.onGet(url)
                .flatMap(document -> {
                    // The document is itself the collection of the page's resources; they are
                    // appended before the link is checked, so the last page is included.
                    resultList.addAll(document);

                    LinkJsonApi linkJsonApi = document.getLinkJsonApi();
                    // A missing links object or a missing or empty next ends the walk; a single
                    // page with no next yields just its own resources, and an empty first page
                    // yields an empty list.
                    String next = linkJsonApi != null ? linkJsonApi.getNext() : null;
                    if (!TextUtilsFrame.isNotEmpty(next)) {
                        return Single.just(resultList);
                    }
                    return getResourceListRecursion(firstUrl, keepQuery ? withQueryOf(firstUrl, next) : next,
                            onPageGetter, keepQuery, resultList);
                });
    }

    /**
     * Adds each first-URL parameter that next lacks and keeps next's own value where both have the
     * key; for example, first v4/connections?status=incoming and next v4/connections?page=2 give
     * v4/connections?page=2&status=incoming.
     */
    private static String withQueryOf(String firstUrl, String next) {
        Uri firstUri = Uri.parse(firstUrl);
        Uri nextUri = Uri.parse(next);
        Uri.Builder builder = nextUri.buildUpon();
        for (String key : firstUri.getQueryParameterNames()) {
            if (nextUri.getQueryParameter(key) == null) {
                // getQueryParameter returns only the first value, so a key repeated in the first
                // URL is copied once, with its first value.
                builder.appendQueryParameter(key, firstUri.getQueryParameter(key));
            }
        }
        return builder.build().toString();
    }
}
