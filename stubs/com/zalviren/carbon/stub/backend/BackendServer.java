// Stands in for the app's backend (the Carbon REST API, JSON:API "application/vnd.api+json", and its GraphQL
// endpoint): a small HTTP server on the JDK's com.sun.net.httpserver, on a loopback port, answering from BackendStore.
package com.zalviren.carbon.stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/*
 * Endpoints. Base URL: what start() returns, e.g. "http://127.0.0.1:PORT/" (paths below are relative to it).
 * "vN/" is any version (v3, v4, v5 are served alike). JSON:API documents: {"data", "included", "meta", "links"};
 * errors: HTTP status + {"errors":[{"status","code","title","detail","meta":{ret_*}}], "meta":{"ret_code","ret_title","ret_message"}}.
 * Auth: header "Authorization: Bearer <token>" (the token from sign-in / users/login); (A) = needs it, else 401.
 * Lists are paged with ?page=N&size=M (1-based, default size 10): meta.pagination {total_count, page, size,
 * page_count} and links {self, next (absent on the last page)}, links are absolute URLs, except for wall post,
 * question and event attendee lists, whose links are the query alone ("?page=2&size=10"): the app appends them to the path.
 * Request bodies: plain JSON objects (snake_case or camelCase keys) or JSON:API {"data":{"attributes":{..}}}.
 *
 *  Identity (the password check; for the Firebase Auth stand-in or tests):
 *   POST auth/v1/accounts:signInWithPassword {email,password} -> {idToken, localId, email} | 400 INVALID_PASSWORD/EMAIL_NOT_FOUND
 *   POST auth/v1/accounts:signUp {email,password}             -> {idToken, localId, email} | 400 EMAIL_EXISTS
 *  UserService:
 *   POST vN/users/continue {email,provider,token}   continueUser  -> continue doc, meta.ret_code v4/users#continue#login|sign-up
 *       (webex-login for a user whose login_method is "webex")
 *   POST vN/users/login {token,provider,notification_key}  login  -> user doc (attribute "token" = API token) | 401
 *   POST vN/users {token,first_name,last_name,title,company,picture_url,bio,place_address,place_id,provider,provider_uid,
 *        ghost_id,notification_key}                  createUser    -> user doc (with "token")
 *   GET  vN/users/me (A)                             getMyself     -> user doc
 *   GET  vN/users/{id}                               getUser       -> user doc
 *   PUT  vN/users/{id} (A) {user attributes}         updateUser    -> user doc
 *   DELETE vN/users/{id} (A)                         deleteUser    -> meta
 *   POST vN/users/forgot_password {email}            forgotPassword-> meta.ret_message ("... %s") | 422
 *   POST vN/users/logout (A)                         logout        -> meta
 *   GET  vN/users/terms_version                      getUserTermsVersion -> terms_version doc (204 once accepted)
 *   POST vN/users/terms_version (A) {version_id}     setUserTermsVersion -> meta
 *   GET  vN/users/login_method (A)                   getLoginMethod -> login_method doc ("password")
 *   POST vN/users/custom_token {uid,email,type,token} getCustomToken -> meta.custom_token
 *   POST vN/users/sso_token {uid,email,token}        getSSOToken    -> meta.custom_token
 *   GET  vN/users/me/identifier (A)                  getReferIdentifier (EventService) -> identifier doc
 *  AccountService (A):
 *   GET vN/users/me/accounts | POST vN/users/me/accounts {type_id,detail} | GET/PUT/DELETE vN/users/me/accounts/{id}
 *  AttendeeService:
 *   POST vN/attendees/{attendeeId}/accounts/{accountId}/contact (A) {message}  contactAttendee -> meta
 *   GET  vN/events/{e}/attendee_filters              getAttendeeComponentFilter -> attendee_filter list
 *  EventService (lists paged; "{c}" component, "{s}" session, "{l}" live stream):
 *   GET vN/events                  getEventListJsonApi(@Url)   ?gathering_type=event|community  (as "midi_event")
 *   GET vN/events/attended (A)     getMyEventListJsonApi(@Url)  events the user attends          (as "midi_event")
 *   GET vN/events/featured         getFeaturedEvents
 *   GET vN/events/search[{suffix}] search(@Url, q, type) ?q = text in the name, ?type = past|upcoming (by end_time);
 *       a suffix after "search" is the category ("v5/events/search/music" or "v5/events/searchmusic")
 *   GET vN/events/access_code/{code}  searchWithAccessCode -> [event] (array doc) | 403 unknown code (a wrong attempt)
 *   GET vN/events/access_attempts | vN/events/{e}/access_attempts (A)  preCheck* -> meta {remaining_attempts};
 *       locked (5 wrong codes): errors[0].meta {ret_code,ret_title,ret_message} with status 200 (the app refuses)
 *   POST vN/events/{e}/join (A) {passphrase}        joinEvent -> attendee doc | 403 wrong code
 *   GET vN/events/{e}              getEventJsonApi          GET vN/events/{e}/overview  getEventOverview -> description
 *   GET vN/events/{e}/components   getComponents (all on one page unless ?size)   GET vN/events/{e}/components/{c}  getComponent
 *   GET vN/events/{e}/banners[/{id}]  getBanners/getBanner
 *   GET vN/events/{e}/attendees    getAttendeeListJsonApi(@Url, filter, badges, sort, no_track) (search text, badge ids
 *       "3,7,-1" with -1 = no badge, sort first_name|title|company)
 *   GET vN/events/{e}/attendees/me (A)  getMyAttendeeJsonApi     GET vN/events/{e}/attendees/{id}  getAttendeeJsonApi
 *   GET vN/events/{e}/items | vN/events/{e}/sessions      (all components; getUnknown*ListJsonApi(@Url)) ?ids=1,2 keeps those
 *   GET vN/events/{e}/components/{c}/{coll}[/{id}]  coll = items, sessions, posts, maps, regions, tracks,
 *       social_accounts, video_rooms, announcements, polls, live_streams, blocks, web_items, attendees
 *       (getItemListJsonApi(@Url), getItemJsonApi, getSessionListJsonApi(@Url), getSessionJsonApi, getPostListJsonApi(@Url),
 *        getPostJsonApi, getMaps/getMap, getRegions/getRegion, getTracks/getTrack, getSocialAccounts/getSocialAccount,
 *        getVideoRoomList/getVideoRoom, getAnnouncements/getAnnouncement, get*PollList/get*Poll, getLiveStreamJsonApi,
 *        getLobbyBlocks(@Url)); vN/events/{e}/live_streams/{id} also serves getLiveStreamJsonApi(e, id)
 *   GET vN/events/{e}/components/{c}/blocks/{b}/{items|sessions|live_streams|happening_now_sessions}
 *       getLobbyBlockContents(@Url) -> lobby_block_content list (with blockItem/blockSession/blockLiveStream)
 *   GET vN/events/{e}/components/{c}/web_item | qr_item   getWebItem / getQrItem (first of the component)
 *   Polls: [.../sessions/{s} | .../live_streams/{l}] after components/{c}:
 *     GET .../polls[/{id}]   GET .../poll_answers (A) (options the user chose)   POST .../polls/{id}/vote (A) {option_id}
 *   Q&A: scope = components/{c}/sessions/{s} | components/{c}/live_streams/{l} | components/{c}/qa_item
 *     GET  .../{scope}/question_and_answer         get*QAItemJsonApi
 *     GET  .../{scope}/question_and_answer/questions[/waiting]   getQaListJsonApi(@Url)
 *     GET  .../{scope}/question_and_answer/questions/{id}        get*QaQuestionJsonApi
 *     POST .../{scope}/question_and_answer/questions (A) {content,is_anonymous,parent_id}  post*QAJsonApi
 *   Wall (A): POST vN/events/{e}/components/{c}/posts {caption,picture_url} -> post doc; DELETE .../posts/{p};
 *     POST .../posts/{p}/report; PUT .../posts/{p}/like {is_liked}; GET/POST .../posts/{p}/comments {caption};
 *     GET .../posts/{p}/likes (the likers' attendees of the event); GET vN/events/{e}/components/{c}/user_specific -> wall_user_specific
 *   GET vN/events/{e}/components/{c}/item_exchanges | session_exchanges (A)  getUserSpecific*ExchangeList
 *   PUT vN/events/{e}/components/{c}/sessions/{s}/join (A) {is_attending, reminder_option} -> session_exchange (attendee_count
 *       moves; reminder_time = the option's minutes, 0 when leaving) | 409 full | 409 time-conflict, its meta's
 *       conflicted_sessions [{id, name, start_time, end_time}]: the user's joined sessions of the event at the same time
 *   GET vN/events/{e}/components/{c}/sessions/{s}/attendees   attendees who joined (paged, ?filter)
 *   POST vN/events/{e}/contact_planner (A) {message}      contactPlanner -> meta
 *   GET vN/events/{e}/{componentType}/{c}/stream_info | stream_sse_token   getStreamInfoJsonApi/getStreamSseTokenJsonApi
 *   POST vN/events/{e}/watchers {stream_id,session_id} (A)  sendStreamWatcher -> watcher doc (viewer_count)
 *       (also vN/events/{e}/{componentType}/{c}/watchers)
 *   GET vN/app_versions/{appId}/check      checkAppVersion -> version_check
 *   POST vN/app_versions/{appId}/reviews {review:{..}}  sendAppReview -> meta (kept as "app_review")
 *   POST vN/rooms {type,target_id}          getRoom -> room doc (one per pair)
 *  Connections (A): GET vN/connections?status=accepted|incoming|outgoing; POST vN/connections {user_id} (accepts an
 *     incoming request or sends one); GET vN/connections/{userId}; PUT vN/connections/{userId} {is_bookmark, note}
 *     (the signed-in user's own bookmark/note); DELETE vN/connections/{userId} (declines/withdraws/removes).
 *     Served with is_bookmark, note and the events both attend (events_together, included) as the signed-in user sees them.
 *  Meetings (A): POST vN/events/{e}/meetings {receiver_id,start_time,end_time,message} (e 0: outside any event);
 *     GET vN/meetings?status=; POST vN/meetings/{id}/accept | decline
 *  Shake (A): POST vN/shake {latitude,longitude} -> users who shook within 30 s and 1 km; DELETE vN/shake
 *  Video chat: POST vN/video_chats {conversation_id} (A) -> video_chat doc, its configuration under the same id;
 *     GET vN/video_chats/{id}/configuration -> video_chat_configuration doc
 *  Upload (A): POST vN/uploads (raw body or multipart/form-data; the first part is kept) -> upload doc {url};
 *     GET uploads/{id} -> the bytes
 *  Game: GET gamification?event_id&event_name&component_id&... -> the game page (HTML) of a gamification component
 *  Streams: a live stream's seed "url" under streams/{name}/ is served as this server's URL. GET streams/{name}/{file}
 *     -> its media (6 s of PCM WAV silence); GET streams/{name}/captions (the stream's stream_sse_token as Bearer,
 *     header X-User-Lang) -> server-sent events, one per caption cue of that language, each
 *     {"type":"final_result","data":"<id>\n<start> --> <end>\n<text>","next_identifier"}; kept open
 *  GraphQL: POST graphql {operationName, query, variables}: a query selecting "announcements" (variables eventId,
 *     first, after) -> {"data":{"announcements":{"__typename":"AnnouncementConnection","totalCount",
 *     "pageInfo":{"hasNextPage","endCursor"},"edges":[{"node":{"__typename":"Announcement","id","eventId",
 *     "componentId","title","message","pictureUrl","link","createdAt"}}],"nodes":[same nodes]}}}
 *
 * Seed (seed.json beside this file): {"data": [JSON:API resources], "credentials": [{"user_id","password"}]};
 * the user's e-mail is the user resource's "email" attribute.
 */
public final class BackendServer {

    static final String JSON_API = "application/vnd.api+json";
    static final int DEFAULT_PAGE_SIZE = 10;
    private static final Map<String, String> COLLECTIONS = new HashMap<>();

    static {
        String[][] pairs = {{"events", "event"}, {"components", "component"}, {"items", "item"},
                {"sessions", "session"}, {"posts", "post"}, {"comments", "comment"}, {"maps", "map"},
                {"regions", "region"}, {"tracks", "track"}, {"social_accounts", "social_account"},
                {"video_rooms", "video_room"}, {"announcements", "announcement"}, {"polls", "poll"},
                {"options", "poll_option"}, {"live_streams", "live_stream"}, {"blocks", "lobby_block"},
                {"attendees", "attendee"}, {"banners", "banner"}, {"badges", "badge"}, {"questions", "question"},
                {"attendee_filters", "attendee_filter"}, {"web_items", "web_item"}, {"qr_items", "qr_item"}};
        for (String[] p : pairs) COLLECTIONS.put(p[0], p[1]);
    }

    private final BackendStore store;
    private final HttpServer server;
    private final Map<String, double[]> shakes = new HashMap<>();
    private final Map<String, Integer> accessAttempts = new HashMap<>();

    private BackendServer(BackendStore store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.createContext("/signin/", new SignInPages());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (Map<String, Object> stream : store.list("live_stream", Map.of())) {
            String url = (String) BackendStore.attrs(stream).get("url");
            if (url != null && url.startsWith("streams/")) BackendStore.attrs(stream).put("url", base + url);
        }
    }

    private static BackendServer running;

    /** Runs the backend in-process on the loopback port (0 = a free one) from seed.json; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        return start(port, findSeed());
    }

    public static synchronized String start(int port, Path seed) throws IOException {
        stop();
        running = new BackendServer(BackendStore.load(seed), port);
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
    }

    public static synchronized BackendStore store() {
        return running == null ? null : running.store;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** java BackendServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String url = start(port, args.length > 1 ? Paths.get(args[1]) : findSeed());
        System.out.println("Backend stand-in at " + url);
    }

    /** seed.json: system property carbon.backend.seed, else stubs/com/zalviren/carbon/stub/backend/seed.json above the working dir. */
    static Path findSeed() {
        String prop = System.getProperty("carbon.backend.seed");
        if (prop != null) return Paths.get(prop);
        String rel = "stubs/com/zalviren/carbon/stub/backend/seed.json";
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.exists(dir.resolve(rel))) return dir.resolve(rel);
        }
        throw new IllegalStateException("seed.json not found (" + rel + ")");
    }

    // ---- request / response

    static final class Req {
        String method;
        String[] seg;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        byte[] raw;
        String contentType;
        String token;
        String host;
    }

    static final class Resp {
        final int status;
        final Object json;
        final byte[] bytes;
        final String type;

        Resp(int status, Object json) {
            this(status, json, null, JSON_API);
        }

        Resp(int status, Object json, byte[] bytes, String type) {
            this.status = status;
            this.json = json;
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final class Fail extends Exception {
        final int status;
        final String code;
        final Map<String, Object> meta = new LinkedHashMap<>();

        Fail(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = read(ex);
            if (is(r, "GET", "streams/*/captions")) {
                captions(ex, captions(r, ex.getRequestHeaders().getFirst("X-User-Lang")));
                return;
            }
            resp = handle(r);
        } catch (Fail f) {
            resp = error(f.status, f.code, f.getMessage());
            ((Map<String, Object>) ((Map<String, Object>) resp.json).get("meta")).putAll(f.meta);
        } catch (Exception e) {
            resp = error(500, "internal_server_error", String.valueOf(e));
        }
        byte[] out = resp.bytes != null ? resp.bytes
                : BackendStore.toJson(resp.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath().replaceAll("^/+|/+$", "");
        r.host = ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) r.token = auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
        if (uri.getRawQuery() != null) {
            for (String kv : uri.getRawQuery().split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                r.query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }
        String[] parts = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = 0; i < parts.length; i++) parts[i] = dec(parts[i]);
        // the version segment (v3, v4, v5) is served alike
        if (parts.length > 0 && parts[0].matches("v\\d+")) {
            String[] rest = new String[parts.length - 1];
            System.arraycopy(parts, 1, rest, 0, rest.length);
            parts = rest;
        }
        r.seg = parts;
        r.path = String.join("/", parts);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            r.raw = buf.toByteArray();
        }
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.raw.length > 0 && (r.contentType == null || r.contentType.contains("json") || r.raw[0] == '{')) {
            Object parsed = BackendStore.JSON.fromJson(new String(r.raw, StandardCharsets.UTF_8));
            if (parsed instanceof Map) {
                r.body.putAll((Map<String, Object>) parsed);
                Object data = r.body.get("data");
                if (data instanceof Map && ((Map<String, Object>) data).get("attributes") instanceof Map) {
                    r.body.putAll((Map<String, Object>) ((Map<String, Object>) data).get("attributes"));
                }
            }
        }
        return r;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A body value by its snake_case name or the camelCase of it. */
    static Object in(Req r, String snake) {
        if (r.body.containsKey(snake)) return r.body.get(snake);
        StringBuilder camel = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                camel.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return r.body.get(camel.toString());
    }

    static String ins(Req r, String snake) {
        return BackendStore.str(in(r, snake));
    }

    private static Resp error(int status, String code, String detail) {
        // the title a person reads: the code's last part ("v4/events#join#wrong-code" -> "Wrong code")
        String last = code.substring(code.lastIndexOf('#') + 1).replace('-', ' ').replace('_', ' ');
        String title = Character.toUpperCase(last.charAt(0)) + last.substring(1);
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("status", String.valueOf(status));
        err.put("code", code);
        err.put("title", title);
        err.put("detail", detail);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("ret_code", code);
        meta.put("ret_title", title);
        meta.put("ret_message", detail);
        err.put("meta", meta);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("errors", List.of(err));
        doc.put("meta", meta);
        return new Resp(status, doc);
    }

    private String me(Req r) throws Fail {
        String userId = store.userIdOfUid(store.uidOfToken(r.token));
        if (userId == null || store.get("user", userId) == null) throw new Fail(401, "unauthorized", "Sign in first");
        return userId;
    }

    private String meOrNull(Req r) {
        return store.userIdOfUid(store.uidOfToken(r.token));
    }

    private Resp doc(Map<String, Object> res) throws Fail {
        if (res == null) throw new Fail(404, "not_found", "No such resource");
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("data", res);
        doc.put("included", store.included(List.of(res)));
        doc.put("meta", new LinkedHashMap<>());
        return new Resp(200, doc);
    }

    private Resp doc(Map<String, Object> res, Map<String, Object> meta) throws Fail {
        Resp resp = doc(res);
        ((Map<String, Object>) resp.json).put("meta", meta);
        return resp;
    }

    private static Resp meta(Object... kv) {
        Map<String, Object> meta = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) meta.put((String) kv[i], kv[i + 1]);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("meta", meta);
        return new Resp(200, doc);
    }

    /** One page of the list (?page, ?size) with meta.pagination and links.self/next. */
    private Resp page(Req r, List<Map<String, Object>> all) {
        int size = r.query.containsKey("size") ? Math.max(1, Integer.parseInt(r.query.get("size"))) : DEFAULT_PAGE_SIZE;
        int page = r.query.containsKey("page") ? Math.max(1, Integer.parseInt(r.query.get("page"))) : 1;
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        List<Map<String, Object>> data = new ArrayList<>(all.subList(from, to));
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("total_count", all.size());
        pagination.put("page", page);
        pagination.put("size", size);
        pagination.put("page_count", (all.size() + size - 1) / size);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("pagination", pagination);
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("self", link(r, page, size));
        if (to < all.size()) links.put("next", link(r, page + 1, size));
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("data", data);
        doc.put("included", store.included(data));
        doc.put("meta", meta);
        doc.put("links", links);
        return new Resp(200, doc);
    }

    private String link(Req r, int page, int size) {
        // the app appends the next link of posts, questions and an event's attendees to their path: there it is the query alone
        StringBuilder sb = r.path.endsWith("/posts") || r.path.contains("/questions") || r.path.matches("events/\\d+/attendees") ? new StringBuilder()
                : new StringBuilder("http://").append(r.host == null ? "127.0.0.1" : r.host).append("/v4/").append(r.path);
        Map<String, String> q = new LinkedHashMap<>(r.query);
        q.put("page", String.valueOf(page));
        q.put("size", String.valueOf(size));
        char sep = '?';
        for (Map.Entry<String, String> e : q.entrySet()) {
            sb.append(sep).append(java.net.URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }

    private static Map<String, Object> attrs(Object... kv) {
        Map<String, Object> a = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) a.put((String) kv[i], kv[i + 1]);
        return a;
    }

    private static boolean is(Req r, String method, String pattern) {
        if (!r.method.equals(method)) return false;
        String[] p = pattern.isEmpty() ? new String[0] : pattern.split("/");
        if (p.length != r.seg.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) continue;
            if (!p[i].equals(r.seg[i])) return false;
        }
        return true;
    }

    // ---- routes

    @SuppressWarnings("unchecked")
    private Resp handle(Req r) throws Exception {
        String[] s = r.seg;
        String p = r.path;
        if (p.startsWith("auth/v1/accounts:")) return identity(r, p.substring("auth/v1/accounts:".length()));
        if (p.equals("graphql")) return graphQl(r);
        if (s.length == 2 && s[0].equals("uploads") && r.method.equals("GET")) {
            byte[] bytes = store.upload(s[1]);
            if (bytes == null) throw new Fail(404, "not_found", "No such upload");
            return new Resp(200, null, bytes, store.uploadType(s[1]) == null ? "application/octet-stream" : store.uploadType(s[1]));
        }
        if (is(r, "GET", "streams/*/*")) {
            if (!String.valueOf(BackendStore.attrs(streamAt(s[1])).get("url")).endsWith("/" + p)) throw new Fail(404, "not_found", "No such stream file");
            return new Resp(200, null, silence(6), "audio/wav");
        }
        if (p.equals("gamification") && r.method.equals("GET")) {
            // the game page of a gamification component (GamificationHelper's url), which the app hands the session token
            String page = "<html><head><title>" + r.query.getOrDefault("event_name", "Game") + "</title></head><body><h1>Treasure hunt</h1>"
                    + "<p id=\"state\">Sign in to play.</p><script>window.setToken = function (token) {"
                    + " document.getElementById('state').textContent = 'Find the booths on the floor to collect points.'; };</script></body></html>";
            return new Resp(200, null, page.getBytes(StandardCharsets.UTF_8), "text/html");
        }
        if (s.length > 0 && s[0].equals("users")) return users(r);
        if (s.length > 0 && s[0].equals("attendees") && is(r, "POST", "attendees/*/accounts/*/contact")) {
            String me = me(r);
            store.put("contact_message", null, attrs("attendee_id", s[1], "account_id", s[3], "sender_id", me,
                    "message", ins(r, "message"), "created_at", System.currentTimeMillis() / 1000), null);
            return meta("ret_code", "v4/attendees#contact#success");
        }
        if (s.length > 0 && s[0].equals("connections")) return connections(r);
        if (s.length > 0 && s[0].equals("meetings")) return meetings(r);
        if (s.length == 1 && s[0].equals("shake")) return shake(r);
        if (is(r, "GET", "video_chats/*/configuration")) {
            return attrsDoc(s[1]);
        }
        if (is(r, "POST", "video_chats")) {
            String id = store.nextId("video_chat_configuration");
            store.put("video_chat_configuration", id, attrs("meeting_id", "meeting-" + id, "external_meeting_id", "ext-" + id,
                    "media_region", "eu-central-1", "join_token", "join-" + id), null);
            return doc(store.put("video_chat", id, attrs("conversation_id", ins(r, "conversation_id"), "creator_id", me(r)), null));
        }
        if (is(r, "POST", "uploads")) return upload(r);
        if (is(r, "GET", "app_versions/*/check")) {
            Map<String, Object> res = BackendStore.ref("version_check", s[1]);
            Map<String, Object> latest = store.get("version_check", s[1]);
            res.put("attributes", latest == null ? attrs("version", attrs("minimum", "0", "latest", "0"))
                    : BackendStore.attrs(latest));
            res.put("relationships", new LinkedHashMap<>());
            return doc(res);
        }
        if (is(r, "POST", "app_versions/*/reviews")) {
            Map<String, Object> a = in(r, "review") instanceof Map ? new LinkedHashMap<>((Map<String, Object>) in(r, "review")) : new LinkedHashMap<>(r.body);
            a.put("app_id", s[1]);
            a.put("user_id", meOrNull(r));
            a.put("created_at", System.currentTimeMillis() / 1000);
            store.put("app_review", null, a, null);
            return meta("ret_code", "v4/app_versions#review#success");
        }
        if (is(r, "POST", "rooms")) {
            String type = ins(r, "type"), target = ins(r, "target_id");
            for (Map<String, Object> room : store.list("room", Map.of())) {
                Map<String, Object> a = BackendStore.attrs(room);
                if (String.valueOf(type).equals(BackendStore.str(a.get("room_type"))) && String.valueOf(target).equals(BackendStore.str(a.get("target_id")))) return doc(room);
            }
            String id = store.nextId("room");
            return doc(store.put("room", id, attrs("room_id", "room-" + id, "room_type", String.valueOf(type), "target_id", String.valueOf(target)), null));
        }
        if (s.length > 0 && s[0].equals("events")) return events(r);
        throw new Fail(404, "not_found", "No endpoint " + r.method + " " + p);
    }

    private Resp attrsDoc(String id) throws Fail {
        Map<String, Object> res = store.get("video_chat_configuration", id);
        if (res == null) throw new Fail(404, "not_found", "No such video chat");
        return doc(res);
    }

    private Resp identity(Req r, String op) throws Fail {
        String email = ins(r, "email"), password = ins(r, "password");
        String token;
        if (op.equals("signInWithPassword")) {
            if (!store.hasCredential(email)) throw new Fail(400, "EMAIL_NOT_FOUND", "No account for " + email);
            token = store.signIn(email, password);
            if (token == null) throw new Fail(400, "INVALID_PASSWORD", "The password is invalid");
        } else if (op.equals("signUp")) {
            if (email == null || password == null || password.length() < 6) throw new Fail(400, "WEAK_PASSWORD", "Password should be at least 6 characters");
            if (store.hasCredential(email)) throw new Fail(400, "EMAIL_EXISTS", "The email address is already in use");
            Map<String, Object> existing = store.userByEmail(email);
            store.addCredential(email, password, existing == null ? null : (String) existing.get("id"));
            token = store.signIn(email, password);
        } else {
            throw new Fail(404, "not_found", "No identity operation " + op);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("idToken", token);
        out.put("localId", store.uidOfEmail(email));
        out.put("email", email);
        // Firebase returns a separate long-lived refresh token and an expiresIn value. Here the
        // refresh token is the ID token itself, and there is no expiry field.
        out.put("refreshToken", token);
        return new Resp(200, out, null, "application/json");
    }

    private Map<String, Object> withToken(Map<String, Object> user, String token) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        Map<String, Object> a = new LinkedHashMap<>(BackendStore.attrs(user));
        a.put("token", token);
        copy.put("attributes", a);
        return copy;
    }

    private Resp users(Req r) throws Fail {
        String[] s = r.seg;
        if (is(r, "POST", "users/continue")) {
            String email = ins(r, "email");
            Map<String, Object> user = email == null ? null : store.userByEmail(email);
            Map<String, Object> res;
            String code;
            if (user != null) {
                res = new LinkedHashMap<>(user);
                res.put("type", "continue");
                Map<String, Object> a = new LinkedHashMap<>(BackendStore.attrs(user));
                a.put("is_unknown_user", false);
                res.put("attributes", a);
                code = Boolean.TRUE.equals(a.get("is_ghost")) ? "v4/users#continue#claim-ghost"
                        : "webex".equals(a.get("login_method")) ? "v4/users#continue#webex-login" : "v4/users#continue#login";
            } else {
                res = BackendStore.ref("continue", "0");
                res.put("attributes", attrs("email", email, "is_unknown_user", true));
                res.put("relationships", new LinkedHashMap<>());
                code = "v4/users#continue#sign-up";
            }
            return doc(res, attrs("ret_code", code));
        }
        if (is(r, "POST", "users/login")) {
            String uid = store.uidOfToken(ins(r, "token"));
            String userId = store.userIdOfUid(uid);
            if (userId == null) throw new Fail(401, "v4/users#login#invalid-token", "The sign-in token is not valid");
            Map<String, Object> user = store.get("user", userId);
            if (in(r, "notification_key") != null) BackendStore.attrs(user).put("notification_key", ins(r, "notification_key"));
            return doc(withToken(user, ins(r, "token")));
        }
        if (is(r, "POST", "users")) {
            String token = ins(r, "token");
            String uid = store.uidOfToken(token);
            if (uid == null) throw new Fail(401, "v4/users#create#invalid-token", "The sign-in token is not valid");
            String userId = store.userIdOfUid(uid);
            if (userId == null && in(r, "ghost_id") != null && store.get("user", ins(r, "ghost_id")) != null) userId = ins(r, "ghost_id");
            Map<String, Object> user = userId == null ? store.put("user", null, new LinkedHashMap<>(), null) : store.get("user", userId);
            Map<String, Object> a = BackendStore.attrs(user);
            for (String key : new String[]{"first_name", "last_name", "title", "company", "picture_url", "bio",
                    "place_address", "place_id", "notification_key"}) {
                if (in(r, key) != null) a.put(key, in(r, key));
            }
            a.put("is_ghost", false);
            if (!a.containsKey("email")) a.put("email", store.emailOfUid(uid));
            store.linkUser(uid, (String) user.get("id"));
            return doc(withToken(user, token));
        }
        if (is(r, "GET", "users/me")) return doc(store.get("user", me(r)));
        if (is(r, "POST", "users/forgot_password")) {
            String email = ins(r, "email");
            if (!store.hasCredential(email)) throw new Fail(422, "v4/users#forgot-password#not-found", "No account for " + email);
            return meta("ret_code", "v4/users#forgot-password#sent", "ret_message", "We sent a reset link to %s");
        }
        if (is(r, "POST", "users/logout")) {
            me(r);
            store.revoke(r.token);
            return meta("ret_code", "v4/users#logout#success");
        }
        if (is(r, "GET", "users/terms_version")) {
            List<Map<String, Object>> versions = store.list("terms_version", Map.of());
            if (versions.isEmpty()) throw new Fail(404, "not_found", "No terms");
            Map<String, Object> latest = versions.get(versions.size() - 1);
            Object accepted = BackendStore.attrs(store.get("user", me(r))).get("terms_version_id");
            // nothing to accept once the user accepted the latest version
            if (accepted != null && new java.math.BigDecimal(String.valueOf(accepted)).compareTo(new java.math.BigDecimal(String.valueOf(latest.get("id")))) == 0) {
                return new Resp(204, null, new byte[0], JSON_API);
            }
            return doc(latest);
        }
        if (is(r, "POST", "users/terms_version")) {
            BackendStore.attrs(store.get("user", me(r))).put("terms_version_id", in(r, "version_id"));
            return meta("ret_code", "v4/users#terms#accepted");
        }
        if (is(r, "GET", "users/login_method")) {
            Map<String, Object> res = BackendStore.ref("login_method", me(r));
            res.put("attributes", attrs("login_method", "password"));
            res.put("relationships", new LinkedHashMap<>());
            return doc(res);
        }
        if (is(r, "POST", "users/custom_token") || is(r, "POST", "users/sso_token")) {
            String email = ins(r, "email");
            Map<String, Object> user = email == null ? null : store.userByEmail(email);
            String uid = email == null ? null : store.uidOfEmail(email);
            if (uid == null) {
                uid = store.addCredential(email == null ? "sso-" + ins(r, "uid") : email, "sso:" + ins(r, "uid"),
                        user == null ? null : (String) user.get("id"));
            }
            return meta("custom_token", store.issueToken(uid));
        }
        if (is(r, "GET", "users/me/identifier")) {
            Map<String, Object> res = BackendStore.ref("identifier", me(r));
            res.put("attributes", attrs("identifier", "carbon-" + me(r)));
            res.put("relationships", new LinkedHashMap<>());
            return doc(res);
        }
        if (s.length >= 3 && s[1].equals("me") && s[2].equals("accounts")) {
            String me = me(r);
            if (is(r, "GET", "users/me/accounts")) return page(r, store.list("account", Map.of("user_id", me)));
            if (is(r, "POST", "users/me/accounts")) {
                Map<String, Object> acc = store.put("account", null, attrs("type_id", in(r, "type_id"), "detail", ins(r, "detail"), "user_id", me), null);
                linkAccounts(me);
                return doc(acc);
            }
            Map<String, Object> acc = s.length == 4 ? store.get("account", s[3]) : null;
            if (acc == null || !me.equals(BackendStore.str(BackendStore.attrs(acc).get("user_id")))) throw new Fail(404, "not_found", "No such account");
            if (r.method.equals("GET")) return doc(acc);
            if (r.method.equals("PUT") || r.method.equals("PATCH")) {
                if (in(r, "type_id") != null) BackendStore.attrs(acc).put("type_id", in(r, "type_id"));
                if (in(r, "detail") != null) BackendStore.attrs(acc).put("detail", ins(r, "detail"));
                return doc(acc);
            }
            if (r.method.equals("DELETE")) {
                store.remove("account", s[3]);
                linkAccounts(me);
                return meta("ret_code", "v4/accounts#delete#success");
            }
        }
        if (s.length == 2) {
            Map<String, Object> user = store.get("user", s[1]);
            if (r.method.equals("GET")) return doc(user);
            String me = me(r);
            if (!me.equals(s[1])) throw new Fail(403, "forbidden", "Only your own user");
            if (r.method.equals("PUT") || r.method.equals("PATCH")) {
                Map<String, Object> a = BackendStore.attrs(user);
                for (Map.Entry<String, Object> e : r.body.entrySet()) {
                    if (!e.getKey().equals("data") && !e.getKey().equals("id") && !e.getKey().equals("email")) a.put(snake(e.getKey()), e.getValue());
                }
                return doc(user);
            }
            if (r.method.equals("DELETE")) {
                store.remove("user", s[1]);
                store.revoke(r.token);
                return meta("ret_code", "v4/users#delete#success");
            }
        }
        throw new Fail(404, "not_found", "No endpoint " + r.method + " " + r.path);
    }

    private void linkAccounts(String userId) {
        List<Object> refs = new ArrayList<>();
        for (Map<String, Object> acc : store.list("account", Map.of("user_id", userId))) refs.add(BackendStore.ref("account", (String) acc.get("id")));
        Map<String, Object> rel = new LinkedHashMap<>();
        rel.put("data", refs);
        BackendStore.rels(store.get("user", userId)).put("accounts", rel);
    }

    private static String snake(String camel) {
        return camel.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
    }
    // ---- events and everything under them

    @SuppressWarnings("unchecked")
    private Resp events(Req r) throws Exception {
        String[] s = r.seg;
        if (is(r, "GET", "events")) {
            Map<String, String> f = new LinkedHashMap<>();
            if (r.query.containsKey("gathering_type")) f.put("gathering_type", r.query.get("gathering_type"));
            return page(r, midi(store.list("event", f)));
        }
        if (is(r, "GET", "events/attended")) {
            String me = me(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ev : store.list("event", Map.of())) {
                if (attendeeOf((String) ev.get("id"), me) != null) out.add(ev);
            }
            return page(r, midi(out));
        }
        if (is(r, "GET", "events/featured")) return page(r, store.list("event", Map.of("is_featured", "true")));
        if (r.method.equals("GET") && s.length >= 2 && s.length <= 3 && s[1].startsWith("search")) {
            String text = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            String category = s.length == 3 ? s[2] : s[1].substring("search".length());
            String type = r.query.get("type");
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ev : store.list("event", Map.of())) {
                Map<String, Object> a = BackendStore.attrs(ev);
                boolean past = BackendStore.num(a.get("end_time")) < now;
                if (String.valueOf(a.get("name")).toLowerCase(Locale.ROOT).contains(text)
                        && (category.isEmpty() || category.equalsIgnoreCase(String.valueOf(a.get("category"))))
                        && (type == null || type.isEmpty() || type.equals("past") == past)) out.add(ev);
            }
            return page(r, out);
        }
        if (is(r, "GET", "events/access_code/*")) {
            for (Map<String, Object> ev : store.list("event", Map.of())) {
                if (s[2].equalsIgnoreCase(String.valueOf(BackendStore.attrs(ev).get("access_code")))) {
                    Map<String, Object> doc = new LinkedHashMap<>();
                    doc.put("data", List.of(ev));
                    doc.put("included", store.included(List.of(ev)));
                    doc.put("meta", new LinkedHashMap<>());
                    return new Resp(200, doc);
                }
            }
            // an unknown code is a wrong attempt (five lock the dialog, see access_attempts)
            if (meOrNull(r) != null) accessAttempts.merge(meOrNull(r), 1, Integer::sum);
            throw new Fail(403, "v4/events#access-code#not-found", "No event has this access code");
        }
        if (is(r, "GET", "events/access_attempts") || is(r, "GET", "events/*/access_attempts")) {
            int used = accessAttempts.getOrDefault(me(r), 0);
            if (used >= 5) {
                Map<String, Object> doc = (Map<String, Object>) error(200, "v4/events#access#locked", "Too many wrong codes, try again later").json;
                ((Map<String, Object>) doc.get("meta")).put("remaining_attempts", 0);
                return new Resp(200, doc);
            }
            return meta("remaining_attempts", 5 - used, "ret_code", "v4/events#access#allowed");
        }
        if (s.length < 2) throw new Fail(404, "not_found", "No endpoint " + r.method + " " + r.path);
        String eventId = s[1];
        Map<String, Object> event = store.get("event", eventId);
        if (is(r, "POST", "events/*/meetings") && (event != null || eventId.equals("0"))) {
            Map<String, Object> m = store.put("meeting", null, attrs("event_id", Long.parseLong(eventId), "sender_id", Long.parseLong(me(r)),
                    "receiver_id", in(r, "receiver_id"), "start_time", in(r, "start_time"), "end_time", in(r, "end_time"),
                    "message", in(r, "message"), "conversation_id", in(r, "conversation_id"), "status", "pending"), null);
            return doc(m);
        }
        if (event == null) throw new Fail(404, "not_found", "No event " + eventId);
        if (is(r, "POST", "events/*/join")) {
            String me = me(r);
            Object code = BackendStore.attrs(event).get("access_code");
            if (code != null && !String.valueOf(code).equalsIgnoreCase(ins(r, "passphrase"))) {
                accessAttempts.merge(me, 1, Integer::sum);
                throw new Fail(403, "v4/events#join#wrong-code", "The event code is not right");
            }
            Map<String, Object> attendee = attendeeOf(eventId, me);
            if (attendee == null) {
                Map<String, Object> rel = new LinkedHashMap<>();
                rel.put("user", BackendStore.one("user", me));
                rel.put("visible_badges", new LinkedHashMap<>(Map.of("data", new ArrayList<>())));
                attendee = store.put("attendee", null, attrs("event_id", Long.parseLong(eventId),
                        "component_id", firstComponent(eventId, "attendee"), "is_checked_in", false, "is_banned", false), rel);
            }
            return doc(attendee);
        }
        if (is(r, "GET", "events/*/overview")) {
            List<Map<String, Object>> d = store.list("description", Map.of("event_id", eventId));
            if (!d.isEmpty()) return doc(d.get(0));
            Map<String, Object> res = BackendStore.ref("description", eventId);
            res.put("attributes", attrs("event_id", Long.parseLong(eventId), "value", BackendStore.attrs(event).get("overview")));
            res.put("relationships", new LinkedHashMap<>());
            return doc(res);
        }
        if (is(r, "GET", "events/*/attendees/me")) return doc(attendeeOf(eventId, me(r)));
        if (is(r, "GET", "events/*/attendees")) return attendees(r, store.list("attendee", Map.of("event_id", eventId)));
        if (is(r, "POST", "events/*/contact_planner")) {
            store.put("contact_message", null, attrs("event_id", eventId, "sender_id", me(r), "message", ins(r, "message"),
                    "created_at", System.currentTimeMillis() / 1000), null);
            return meta("ret_code", "v4/events#contact-planner#success");
        }
        if (is(r, "POST", "events/*/watchers")) {
            String sessionId = ins(r, "session_id");
            boolean bySession = sessionId != null && !sessionId.equals("0");
            return watch(r, eventId, bySession ? "sessions" : "live_streams", bySession ? sessionId : ins(r, "stream_id"));
        }
        if (s.length == 5 && (s[4].equals("stream_info") || s[4].equals("stream_sse_token") || s[4].equals("watchers"))) {
            return stream(r, eventId, s[2], s[3], s[4]);
        }
        if (s.length >= 5 && s[2].equals("components")) {
            Resp special = component(r, eventId, s[3]);
            if (special != null) return special;
        }
        if (!r.method.equals("GET")) throw new Fail(404, "not_found", "No endpoint " + r.method + " " + r.path);
        return walk(r);
    }

    private long firstComponent(String eventId, String childType) {
        for (Map<String, Object> c : store.list("component", Map.of("event_id", eventId))) {
            if (childType.equals(BackendStore.str(BackendStore.attrs(c).get("child_type")))) return Long.parseLong((String) c.get("id"));
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static String relId(Map<String, Object> res, String name) {
        Object rel = BackendStore.rels(res).get(name);
        if (!(rel instanceof Map) || !(((Map<String, Object>) rel).get("data") instanceof Map)) return null;
        return BackendStore.str(((Map<String, Object>) ((Map<String, Object>) rel).get("data")).get("id"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> relIds(Map<String, Object> res, String name) {
        List<String> out = new ArrayList<>();
        Object rel = BackendStore.rels(res).get(name);
        if (rel instanceof Map && ((Map<String, Object>) rel).get("data") instanceof List) {
            for (Object o : (List<Object>) ((Map<String, Object>) rel).get("data")) out.add(BackendStore.str(((Map<String, Object>) o).get("id")));
        }
        return out;
    }

    /** Event lists are read as "midi_event" resources (the same attributes). */
    private static List<Map<String, Object>> midi(List<Map<String, Object>> events) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ev : events) {
            Map<String, Object> copy = new LinkedHashMap<>(ev);
            copy.put("type", "midi_event");
            out.add(copy);
        }
        return out;
    }

    private Map<String, Object> attendeeOf(String eventId, String userId) {
        for (Map<String, Object> a : store.list("attendee", Map.of("event_id", eventId))) {
            if (userId.equals(relId(a, "user"))) return a;
        }
        return null;
    }

    /** Attendees filtered by ?filter (name, title, company), ?badges ("3,7,-1"), ?no_track and sorted by ?sort. */
    private Resp attendees(Req r, List<Map<String, Object>> list) {
        String text = r.query.getOrDefault("filter", "").toLowerCase(Locale.ROOT);
        String badges = r.query.get("badges");
        boolean noTrack = "true".equals(r.query.get("no_track"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : list) {
            Map<String, Object> user = store.get("user", relId(a, "user"));
            Map<String, Object> ua = user == null ? Map.of() : BackendStore.attrs(user);
            String hay = (ua.get("first_name") + " " + ua.get("last_name") + " " + ua.get("title") + " " + ua.get("company")).toLowerCase(Locale.ROOT);
            if (!text.isEmpty() && !hay.contains(text)) continue;
            List<String> own = relIds(a, "visible_badges");
            if (noTrack && !own.isEmpty()) continue;
            if (badges != null && !badges.isEmpty()) {
                boolean hit = false;
                for (String b : badges.split(",")) hit |= b.equals("-1") ? own.isEmpty() : own.contains(b);
                if (!hit) continue;
            }
            out.add(a);
        }
        String sort = r.query.get("sort");
        if (sort != null) {
            out.sort(Comparator.comparing(a -> {
                Map<String, Object> user = store.get("user", relId(a, "user"));
                return user == null ? "" : String.valueOf(BackendStore.attrs(user).get(sort)).toLowerCase(Locale.ROOT);
            }));
        }
        return page(r, out);
    }

    /** A copy of the resource with what depends on the signed-in user (is_liked, selected_option_id). */
    private Map<String, Object> view(Map<String, Object> res, String me) {
        String type = (String) res.get("type");
        if (!type.equals("post") && !type.equals("poll")) return res;
        Map<String, Object> copy = new LinkedHashMap<>(res);
        Map<String, Object> a = new LinkedHashMap<>(BackendStore.attrs(res));
        String id = (String) res.get("id");
        if (type.equals("post")) {
            a.put("is_liked", me != null && store.isLiked(id, me));
            a.put("like_count", store.likers(id).size());
            a.put("comment_count", store.list("comment", Map.of("post_id", id)).size());
        } else {
            String voted = me == null ? null : store.votedOption(id, me);
            a.put("selected_option_id", voted == null ? null : Long.parseLong(voted));
        }
        copy.put("attributes", a);
        return copy;
    }

    private List<Map<String, Object>> views(List<Map<String, Object>> list, String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> res : list) out.add(view(res, me));
        return out;
    }

    private static String parentKey(String type) {
        return type.equals("lobby_block") ? "block_id" : type + "_id";
    }

    /** GET along the path: each "collection/id" pair filters what follows by its parent key (event_id, component_id, ...). */
    private Resp walk(Req r) throws Fail {
        String[] s = r.seg;
        Map<String, String> filters = new LinkedHashMap<>();
        String type = null, id = null;
        boolean singular = false, waiting = false;
        for (int i = 0; i < s.length; ) {
            String name = s[i];
            if (name.equals("qa_item")) {
                i++;
                continue;
            }
            if (name.equals("waiting") && "question".equals(type)) {
                waiting = true;
                i++;
                continue;
            }
            if (type != null && id != null) filters.put(parentKey(type), id);
            String t = COLLECTIONS.get(name);
            singular = false;
            if (name.equals("question_and_answer") || name.equals("web_item") || name.equals("qr_item")) {
                t = name;
                singular = true;
            } else if ("lobby_block".equals(type) && id != null) {
                t = "lobby_block_content";
                filters.put("content_type", name.replaceAll("s$", ""));
            }
            if (t == null) throw new Fail(404, "not_found", "No endpoint GET " + r.path);
            type = t;
            id = null;
            if (!singular && i + 1 < s.length && s[i + 1].matches("-?\\d+")) {
                id = s[i + 1];
                i += 2;
            } else {
                i++;
            }
        }
        String me = meOrNull(r);
        if (id != null) {
            Map<String, Object> res = store.get(type, id);
            if (res == null && type.equals("live_stream")) {
                // getLiveStreamJsonApi(eventId, componentId) of a live stream component: the stream of that component
                Map<String, String> byComponent = new LinkedHashMap<>(filters);
                byComponent.put("component_id", id);
                List<Map<String, Object>> streams = store.list(type, byComponent);
                res = streams.isEmpty() ? null : streams.get(0);
            }
            if (res == null || !BackendStore.matches(res, filters)) throw new Fail(404, "not_found", "No " + type + " " + id);
            return doc(view(res, me));
        }
        List<Map<String, Object>> list = new ArrayList<>(store.list(type, filters));
        if (r.query.containsKey("ids")) {
            List<String> ids = List.of(r.query.get("ids").split(","));
            list.removeIf(res -> !ids.contains(String.valueOf(res.get("id"))));
        }
        if (type.equals("poll") || type.equals("question") || type.equals("question_and_answer")) {
            if (!filters.containsKey("session_id") && !filters.containsKey("live_stream_id")) {
                list.removeIf(res -> BackendStore.attrs(res).get("session_id") != null || BackendStore.attrs(res).get("live_stream_id") != null);
            }
        }
        if (type.equals("question")) {
            final boolean w = waiting;
            list.removeIf(res -> w != "waiting".equals(BackendStore.attrs(res).get("status")));
        }
        if (singular) {
            if (list.isEmpty()) throw new Fail(404, "not_found", "No " + type);
            return doc(view(list.get(0), me));
        }
        if (type.equals("attendee")) return attendees(r, list);
        // the app fetches an event's components in one call, unpaged: all of them on one page
        if (type.equals("component") && !r.query.containsKey("size")) r.query.put("size", String.valueOf(Math.max(1, list.size())));
        sort(type, list);
        return page(r, views(list, me));
    }

    private static void sort(String type, List<Map<String, Object>> list) {
        if (type.equals("post") || type.equals("question")) {
            list.sort(Comparator.comparingLong((Map<String, Object> res) -> -BackendStore.num(BackendStore.attrs(res).get("created_at")))
                    .thenComparingLong(res -> -BackendStore.num(res.get("id"))));
        } else if (type.equals("session")) {
            list.sort(Comparator.comparingLong(res -> BackendStore.num(BackendStore.attrs(res).get("start_time"))));
        } else if (type.equals("comment")) {
            list.sort(Comparator.comparingLong(res -> BackendStore.num(res.get("id"))));
        } else {
            list.sort(Comparator.comparingLong(res -> BackendStore.num(BackendStore.attrs(res).get("order_value"))));
        }
    }

    /** Writes and per-user lists under events/{e}/components/{c}; null for plain GETs (walk). */
    private Resp component(Req r, String eventId, String componentId) throws Exception {
        String[] s = r.seg;
        String sub = s[4];
        long now = System.currentTimeMillis() / 1000;
        Map<String, String> scope = new LinkedHashMap<>();
        scope.put("event_id", eventId);
        scope.put("component_id", componentId);
        if (sub.equals("posts")) {
            if (s.length == 5 && r.method.equals("POST")) {
                String me = me(r);
                Map<String, Object> rel = new LinkedHashMap<>();
                rel.put("user", BackendStore.one("user", me));
                Map<String, Object> post = store.put("post", null, attrs("event_id", Long.parseLong(eventId), "component_id", Long.parseLong(componentId),
                        "caption", ins(r, "caption"), "picture_url", ins(r, "picture_url"), "created_at", now), rel);
                return doc(view(post, me));
            }
            if (s.length < 6) return null;
            Map<String, Object> post = store.get("post", s[5]);
            if (post == null || !BackendStore.matches(post, scope)) throw new Fail(404, "not_found", "No post " + s[5]);
            if (s.length == 6 && r.method.equals("DELETE")) {
                String me = me(r);
                if (!me.equals(relId(post, "user"))) throw new Fail(403, "forbidden", "Only your own post");
                store.remove("post", s[5]);
                return meta("ret_code", "v4/posts#delete#success");
            }
            if (s.length == 7 && s[6].equals("report") && r.method.equals("POST")) {
                store.put("report", null, attrs("post_id", s[5], "reporter_id", me(r), "created_at", now), null);
                return meta("ret_code", "v4/posts#report#success");
            }
            if (s.length == 7 && s[6].equals("like") && !r.method.equals("GET")) {
                String me = me(r);
                Object liked = in(r, "is_liked");
                store.setLike(s[5], me, r.method.equals("DELETE") ? false : liked == null || Boolean.TRUE.equals(liked) || "true".equals(String.valueOf(liked)));
                return doc(view(post, me));
            }
            if (s.length == 7 && s[6].equals("likes") && r.method.equals("GET")) {
                List<Map<String, Object>> likers = new ArrayList<>();
                for (String u : store.likers(s[5])) if (attendeeOf(eventId, u) != null) likers.add(attendeeOf(eventId, u));
                return attendees(r, likers);
            }
            if (s.length == 7 && s[6].equals("comments") && r.method.equals("POST")) {
                String me = me(r);
                Map<String, Object> rel = new LinkedHashMap<>();
                rel.put("user", BackendStore.one("user", me));
                return doc(store.put("comment", null, attrs("event_id", Long.parseLong(eventId), "component_id", Long.parseLong(componentId),
                        "post_id", Long.parseLong(s[5]), "caption", ins(r, "caption"), "created_at", now), rel));
            }
            return null;
        }
        if (s.length == 5 && sub.equals("user_specific") && r.method.equals("GET")) {
            String me = me(r);
            Map<String, Object> res = BackendStore.ref("wall_user_specific", componentId);
            List<Long> reported = new ArrayList<>(), liked = new ArrayList<>(), commented = new ArrayList<>();
            for (Map<String, Object> post : store.list("post", scope)) {
                String id = (String) post.get("id");
                if (!store.list("report", Map.of("post_id", id, "reporter_id", me)).isEmpty()) reported.add(Long.parseLong(id));
                if (store.isLiked(id, me)) liked.add(Long.parseLong(id));
                for (Map<String, Object> comment : store.list("comment", Map.of("post_id", id))) {
                    Map<String, Object> user = BackendStore.rels(comment) == null ? null : (Map<String, Object>) BackendStore.rels(comment).get("user");
                    if (user != null && me.equals(((Map<String, Object>) user.get("data")).get("id")) && !commented.contains(Long.parseLong(id))) {
                        commented.add(Long.parseLong(id));
                    }
                }
            }
            res.put("attributes", attrs("component_id", Long.parseLong(componentId), "user_id", Long.parseLong(me),
                    "reported_post_ids", reported, "liked_post_ids", liked, "commented_post_ids", commented));
            res.put("relationships", new LinkedHashMap<>());
            return doc(res);
        }
        if (s.length == 5 && (sub.equals("item_exchanges") || sub.equals("session_exchanges")) && r.method.equals("GET")) {
            Map<String, String> f = new LinkedHashMap<>(scope);
            f.put("user_id", me(r));
            return page(r, store.list(sub.replaceAll("s$", ""), f));
        }
        if (sub.equals("sessions") && s.length == 7 && s[6].equals("join") && !r.method.equals("GET")) {
            String me = me(r);
            Map<String, Object> session = store.get("session", s[5]);
            if (session == null || !BackendStore.matches(session, scope)) throw new Fail(404, "not_found", "No session " + s[5]);
            boolean join = !r.method.equals("DELETE") && !Boolean.FALSE.equals(in(r, "is_attending")) && !"false".equals(String.valueOf(in(r, "is_attending")));
            Map<String, String> f = new LinkedHashMap<>(scope);
            f.put("user_id", me);
            f.put("session_id", s[5]);
            List<Map<String, Object>> ex = store.list("session_exchange", f);
            Map<String, Object> exchange = ex.isEmpty() ? store.put("session_exchange", null, attrs("event_id", Long.parseLong(eventId),
                    "component_id", Long.parseLong(componentId), "user_id", Long.parseLong(me), "session_id", Long.parseLong(s[5]),
                    "is_attending", false), null) : ex.get(0);
            Map<String, Object> sa = BackendStore.attrs(session);
            boolean was = Boolean.TRUE.equals(BackendStore.attrs(exchange).get("is_attending"));
            if (join && !was && BackendStore.num(sa.get("capacity")) > 0 && Boolean.TRUE.equals(sa.get("is_session_limited"))
                    && BackendStore.num(sa.get("attendee_count")) >= BackendStore.num(sa.get("capacity"))) {
                throw new Fail(409, "v4/sessions#join#full", "The session is full");
            }
            if (join && !was) {
                // the sessions of the event the user has joined that overlap this one
                Map<String, String> mine = new LinkedHashMap<>();
                mine.put("event_id", eventId);
                mine.put("user_id", me);
                mine.put("is_attending", "true");
                List<Map<String, Object>> conflicted = new ArrayList<>();
                for (Map<String, Object> joined : store.list("session_exchange", mine)) {
                    Map<String, Object> other = store.get("session", BackendStore.str(BackendStore.attrs(joined).get("session_id")));
                    Map<String, Object> oa = other == null ? null : BackendStore.attrs(other);
                    if (oa != null && BackendStore.num(oa.get("start_time")) < BackendStore.num(sa.get("end_time"))
                            && BackendStore.num(sa.get("start_time")) < BackendStore.num(oa.get("end_time"))) {
                        conflicted.add(attrs("id", Long.parseLong(BackendStore.str(other.get("id"))), "name", oa.get("name"),
                                "start_time", oa.get("start_time"), "end_time", oa.get("end_time")));
                    }
                }
                if (!conflicted.isEmpty()) {
                    Fail conflict = new Fail(409, "v4/sessions#join#time-conflict", "You have joined a session at the same time.");
                    conflict.meta.put("conflicted_sessions", conflicted);
                    throw conflict;
                }
            }
            BackendStore.attrs(exchange).put("is_attending", join);
            BackendStore.attrs(exchange).put("reminder_time", join && in(r, "reminder_option") != null ? BackendStore.num(in(r, "reminder_option")) : 0);
            if (join != was) sa.put("attendee_count", BackendStore.num(sa.get("attendee_count")) + (join ? 1 : -1));
            return doc(exchange);
        }
        if (sub.equals("sessions") && s.length == 7 && s[6].equals("attendees") && r.method.equals("GET")) {
            Map<String, String> f = new LinkedHashMap<>(scope);
            f.put("session_id", s[5]);
            f.put("is_attending", "true");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ex : store.list("session_exchange", f)) {
                Map<String, Object> a = attendeeOf(eventId, BackendStore.str(BackendStore.attrs(ex).get("user_id")));
                if (a != null) out.add(a);
            }
            return attendees(r, out);
        }
        String last = s[s.length - 1];
        if (last.equals("poll_answers") && r.method.equals("GET")) {
            String me = me(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> poll : store.list("poll", scope)) {
                String voted = store.votedOption((String) poll.get("id"), me);
                if (voted != null && store.get("poll_option", voted) != null) out.add(store.get("poll_option", voted));
            }
            return page(r, out);
        }
        if (last.equals("vote") && r.method.equals("POST") && s.length >= 7 && s[s.length - 3].equals("polls")) {
            String me = me(r);
            String pollId = s[s.length - 2];
            Map<String, Object> poll = store.get("poll", pollId);
            Map<String, Object> option = store.get("poll_option", ins(r, "option_id"));
            if (poll == null || option == null || !pollId.equals(BackendStore.str(BackendStore.attrs(option).get("poll_id")))) {
                throw new Fail(404, "not_found", "No such poll option");
            }
            if (!"open".equals(String.valueOf(BackendStore.attrs(poll).getOrDefault("poll_state", "open")))) throw new Fail(409, "v4/polls#vote#closed", "The poll is closed");
            String before = store.vote(pollId, me, (String) option.get("id"));
            if (before != null && store.get("poll_option", before) != null) {
                Map<String, Object> ba = BackendStore.attrs(store.get("poll_option", before));
                ba.put("vote_count", BackendStore.num(ba.get("vote_count")) - 1);
            }
            Map<String, Object> oa = BackendStore.attrs(option);
            oa.put("vote_count", BackendStore.num(oa.get("vote_count")) + 1);
            BackendStore.attrs(poll).put("updated_at", System.currentTimeMillis() / 1000);
            return doc(view(poll, me));
        }
        if (last.equals("questions") && r.method.equals("POST") && s.length >= 7 && s[s.length - 2].equals("question_and_answer")) {
            String me = me(r);
            Map<String, Object> a = attrs("event_id", Long.parseLong(eventId), "component_id", Long.parseLong(componentId),
                    "content", ins(r, "content"), "is_anonymous", Boolean.TRUE.equals(in(r, "is_anonymous")), "is_answered", false,
                    "vote_count", 0, "created_at", now);
            if (s.length >= 8 && (s[4].equals("sessions") || s[4].equals("live_streams"))) a.put(parentKey(COLLECTIONS.get(s[4])), Long.parseLong(s[5]));
            if (in(r, "parent_id") != null) a.put("parent_id", in(r, "parent_id"));
            Map<String, Object> qa = null;
            for (Map<String, Object> q : store.list("question_and_answer", scope)) {
                if (String.valueOf(a.get("session_id")).equals(String.valueOf(BackendStore.attrs(q).get("session_id")))
                        || (a.get("session_id") == null && BackendStore.attrs(q).get("session_id") == null)) qa = q;
            }
            a.put("status", qa != null && Boolean.TRUE.equals(BackendStore.attrs(qa).get("is_moderated")) ? "waiting" : "live");
            Map<String, Object> rel = new LinkedHashMap<>();
            rel.put("user", BackendStore.one("user", me));
            return doc(store.put("question", null, a, rel));
        }
        return null;
    }

    private Resp stream(Req r, String eventId, String componentType, String componentId, String what) throws Fail {
        Map<String, Object> res;
        if (what.equals("stream_info")) {
            List<Map<String, Object>> infos = store.list("stream_info", Map.of("event_id", eventId, "component_id", componentId));
            if (infos.isEmpty()) throw new Fail(404, "not_found", "No stream");
            return doc(infos.get(0));
        }
        if (what.equals("stream_sse_token")) {
            res = BackendStore.ref("stream_sse_token", componentId);
            String token = store.issueToken("stream:" + componentType + ":" + componentId);
            res.put("attributes", attrs("token", token, "token_secondary", token));
            res.put("relationships", new LinkedHashMap<>());
            return doc(res);
        }
        return watch(r, eventId, componentType, componentId);
    }

    /** The live stream whose media lies under streams/{name}/. */
    private Map<String, Object> streamAt(String name) throws Fail {
        for (Map<String, Object> stream : store.list("live_stream", Map.of())) {
            if (String.valueOf(BackendStore.attrs(stream).get("url")).contains("/streams/" + name + "/")) return stream;
        }
        throw new Fail(404, "not_found", "No stream " + name);
    }

    /** PCM WAV (8 kHz, 16 bit, mono) of the given seconds of silence. */
    private static byte[] silence(int seconds) {
        int size = 8000 * 2 * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        return wav.array();
    }

    /** The caption cues of a stream in a language, for the holder of that stream's token (stream_sse_token). */
    private List<Map<String, Object>> captions(Req r, String language) throws Fail {
        Map<String, Object> stream = streamAt(r.seg[1]);
        if (!("stream:live_stream:" + stream.get("id")).equals(store.uidOfToken(r.token))) throw new Fail(401, "unauthorized", "No stream token");
        return store.list("caption", Map.of("live_stream_id", String.valueOf(stream.get("id")), "language", String.valueOf(language)));
    }

    /** Sends the cues as server-sent events and keeps the stream open (a comment every 15 s) until the client leaves. */
    private static void captions(HttpExchange ex, List<Map<String, Object>> cues) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            for (Map<String, Object> cue : cues) {
                Map<String, Object> a = BackendStore.attrs(cue);
                long id = Long.parseLong(String.valueOf(cue.get("id")));
                String data = id + "\n" + a.get("start_time") + " --> " + a.get("end_time") + "\n" + a.get("text");
                String message = BackendStore.toJson(attrs("type", "final_result", "data", data, "next_identifier", String.valueOf(id + 1)));
                os.write(("id: " + id + "\ndata: " + message + "\n\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
            }
            while (true) {
                Thread.sleep(15000);
                os.write(": keep-alive\n\n".getBytes(StandardCharsets.UTF_8));
                os.flush();
            }
        } catch (IOException | InterruptedException gone) {
            // the client closed the stream
        }
    }

    /** The signed-in user joins the viewers of a stream (a live stream or a session's, by its id). */
    private Resp watch(Req r, String eventId, String componentType, String componentId) throws Fail {
        String me = me(r);
        if (componentId == null) throw new Fail(400, "bad_request", "No stream_id or session_id");
        List<Map<String, Object>> ws = store.list("watcher", Map.of("component_id", componentId, "component_type", componentType));
        Map<String, Object> w = ws.isEmpty() ? store.put("watcher", null, attrs("event_id", Long.parseLong(eventId), "component_id", componentId,
                "component_type", componentType, "viewer_count", 0, "viewer_count_enabled", true, "viewers", new ArrayList<>()), null) : ws.get(0);
        @SuppressWarnings("unchecked")
        List<Object> viewers = (List<Object>) BackendStore.attrs(w).get("viewers");
        if (!viewers.contains(me)) viewers.add(me);
        BackendStore.attrs(w).put("viewer_count", viewers.size());
        return doc(w);
    }

    // ---- connections, meetings, shake, upload

    /** The connection as me sees it: the other user, my own bookmark and note, the events we both attend. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> connectionView(Map<String, Object> c, String me) {
        Map<String, Object> copy = new LinkedHashMap<>(c);
        Map<String, Object> a = new LinkedHashMap<>(BackendStore.attrs(c));
        String other = me.equals(BackendStore.str(a.get("source_id"))) ? BackendStore.str(a.get("target_id")) : BackendStore.str(a.get("source_id"));
        Map<String, Object> bookmarks = (Map<String, Object>) a.remove("bookmarks");
        Map<String, Object> notes = (Map<String, Object>) a.remove("notes");
        a.put("is_bookmark", bookmarks != null && Boolean.TRUE.equals(bookmarks.get(me)));
        a.put("note", notes == null ? null : notes.get(me));
        List<Map<String, Object>> together = new ArrayList<>();
        for (Map<String, Object> ev : store.list("event", Map.of())) {
            String eventId = (String) ev.get("id");
            if (attendeeOf(eventId, me) != null && attendeeOf(eventId, other) != null) together.add(BackendStore.ref("event", eventId));
        }
        copy.put("attributes", a);
        Map<String, Object> rel = new LinkedHashMap<>();
        rel.put("user", BackendStore.one("user", other));
        rel.put("events_together", Map.of("data", together));
        copy.put("relationships", rel);
        return copy;
    }

    private Map<String, Object> connectionBetween(String a, String b) {
        for (Map<String, Object> c : store.list("connection", Map.of())) {
            Map<String, Object> at = BackendStore.attrs(c);
            String src = BackendStore.str(at.get("source_id")), dst = BackendStore.str(at.get("target_id"));
            if ((a.equals(src) && b.equals(dst)) || (a.equals(dst) && b.equals(src))) return c;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Resp connections(Req r) throws Fail {
        String me = me(r);
        if (is(r, "GET", "connections")) {
            String status = r.query.getOrDefault("status", "accepted");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : store.list("connection", Map.of())) {
                Map<String, Object> a = BackendStore.attrs(c);
                boolean pending = Boolean.TRUE.equals(a.get("is_pending"));
                boolean mine = me.equals(BackendStore.str(a.get("source_id")));
                boolean toMe = me.equals(BackendStore.str(a.get("target_id")));
                if ((status.equals("accepted") && Boolean.TRUE.equals(a.get("is_friend")) && (mine || toMe))
                        || (status.equals("incoming") && pending && toMe) || (status.equals("outgoing") && pending && mine)) {
                    out.add(connectionView(c, me));
                }
            }
            return page(r, out);
        }
        if (is(r, "POST", "connections")) {
            String other = ins(r, "user_id");
            if (other == null || store.get("user", other) == null || other.equals(me)) throw new Fail(404, "not_found", "No such user");
            Map<String, Object> c = connectionBetween(me, other);
            if (c == null) {
                c = store.put("connection", null, attrs("source_id", Long.parseLong(me), "target_id", Long.parseLong(other),
                        "is_pending", true, "is_friend", false), null);
            } else if (Boolean.TRUE.equals(BackendStore.attrs(c).get("is_pending")) && me.equals(BackendStore.str(BackendStore.attrs(c).get("target_id")))) {
                BackendStore.attrs(c).put("is_pending", false);
                BackendStore.attrs(c).put("is_friend", true);
            }
            return doc(connectionView(c, me));
        }
        if (is(r, "GET", "connections/*")) {
            Map<String, Object> c = connectionBetween(me, r.seg[1]);
            if (c == null) throw new Fail(404, "not_found", "No connection with " + r.seg[1]);
            return doc(connectionView(c, me));
        }
        if (is(r, "PUT", "connections/*")) {
            Map<String, Object> c = connectionBetween(me, r.seg[1]);
            if (c == null) throw new Fail(404, "not_found", "No connection with " + r.seg[1]);
            Map<String, Object> a = BackendStore.attrs(c);
            if (in(r, "is_bookmark") != null) {
                ((Map<String, Object>) a.computeIfAbsent("bookmarks", k -> new LinkedHashMap<>())).put(me, Boolean.TRUE.equals(in(r, "is_bookmark")));
            }
            if (r.body.containsKey("note")) {
                ((Map<String, Object>) a.computeIfAbsent("notes", k -> new LinkedHashMap<>())).put(me, ins(r, "note"));
            }
            return doc(connectionView(c, me));
        }
        if (is(r, "DELETE", "connections/*")) {
            Map<String, Object> c = connectionBetween(me, r.seg[1]);
            if (c == null) throw new Fail(404, "not_found", "No connection with " + r.seg[1]);
            store.remove("connection", (String) c.get("id"));
            return meta("ret_code", "v4/connections#delete#success");
        }
        throw new Fail(404, "not_found", "No endpoint " + r.method + " " + r.path);
    }

    private Resp meetings(Req r) throws Fail {
        String me = me(r);
        if (is(r, "GET", "meetings")) {
            String status = r.query.get("status");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : store.list("meeting", Map.of())) {
                Map<String, Object> a = BackendStore.attrs(m);
                if ((me.equals(BackendStore.str(a.get("sender_id"))) || me.equals(BackendStore.str(a.get("receiver_id"))))
                        && (status == null || status.equals(a.get("status")))) out.add(m);
            }
            return page(r, out);
        }
        if (is(r, "POST", "meetings/*/accept") || is(r, "POST", "meetings/*/decline")) {
            Map<String, Object> m = store.get("meeting", r.seg[1]);
            if (m == null) throw new Fail(404, "not_found", "No meeting " + r.seg[1]);
            Map<String, Object> a = BackendStore.attrs(m);
            if (!me.equals(BackendStore.str(a.get("receiver_id")))) throw new Fail(403, "forbidden", "Only the invitee answers");
            if (!"pending".equals(a.get("status"))) throw new Fail(409, "v4/meetings#answer#done", "Already answered");
            a.put("status", r.seg[2].equals("accept") ? "accepted" : "declined");
            return doc(m);
        }
        throw new Fail(404, "not_found", "No endpoint " + r.method + " " + r.path);
    }

    private Resp shake(Req r) throws Fail {
        String me = me(r);
        if (r.method.equals("DELETE")) {
            synchronized (shakes) {
                shakes.remove(me);
            }
            return meta("ret_code", "v4/shake#stop#success");
        }
        double lat = Double.parseDouble(ins(r, "latitude")), lng = Double.parseDouble(ins(r, "longitude"));
        double now = System.currentTimeMillis() / 1000.0;
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (shakes) {
            shakes.put(me, new double[]{lat, lng, now});
            for (Map.Entry<String, double[]> e : shakes.entrySet()) {
                double[] o = e.getValue();
                double km = 111.2 * Math.hypot(o[0] - lat, (o[1] - lng) * Math.cos(Math.toRadians(lat)));
                if (!e.getKey().equals(me) && now - o[2] <= 30 && km <= 1 && store.get("user", e.getKey()) != null) found.add(store.get("user", e.getKey()));
            }
        }
        return page(r, found);
    }

    private Resp upload(Req r) throws Fail {
        me(r);
        byte[] bytes = r.raw;
        String type = r.contentType;
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(r.raw, StandardCharsets.ISO_8859_1);
            int start = text.indexOf(boundary);
            int head = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, head);
            if (start < 0 || head < 0 || end < 0) throw new Fail(400, "bad_request", "Malformed multipart body");
            String headers = text.substring(start, head);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            type = m.find() ? m.group(1).trim() : "application/octet-stream";
            bytes = text.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        }
        String id = store.addUpload(bytes, type);
        Map<String, Object> res = BackendStore.ref("upload", id);
        res.put("attributes", attrs("url", "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/uploads/" + id,
                "content_type", type, "size", bytes.length));
        res.put("relationships", new LinkedHashMap<>());
        return doc(res);
    }

    // ---- GraphQL

    @SuppressWarnings("unchecked")
    private Resp graphQl(Req r) {
        String query = String.valueOf(r.body.get("query"));
        Map<String, Object> vars = r.body.get("variables") instanceof Map ? (Map<String, Object>) r.body.get("variables") : Map.of();
        Map<String, Object> out = new LinkedHashMap<>();
        if (!query.contains("announcements")) {
            out.put("errors", List.of(attrs("message", "Cannot query this field: only announcements is served")));
            return new Resp(200, out, null, "application/json");
        }
        String eventId = BackendStore.str(vars.get("eventId"));
        List<Map<String, Object>> list = new ArrayList<>(eventId == null ? store.list("announcement", Map.of())
                : store.list("announcement", Map.of("event_id", eventId)));
        list.sort(Comparator.comparingLong((Map<String, Object> res) -> -BackendStore.num(BackendStore.attrs(res).get("created_at"))));
        int from = 0;
        if (vars.get("after") != null) {
            for (int i = 0; i < list.size(); i++) if (list.get(i).get("id").equals(BackendStore.str(vars.get("after")))) from = i + 1;
        }
        // Without "first", the page runs to the end of the list. An "after" id that matches no
        // announcement starts again from the newest, where a GraphQL server would usually report
        // an error.
        int first = vars.get("first") == null ? list.size() : (int) BackendStore.num(vars.get("first"));
        int to = Math.min(list.size(), from + first);
        List<Object> edges = new ArrayList<>(), nodes = new ArrayList<>();
        for (Map<String, Object> res : list.subList(from, to)) {
            Map<String, Object> a = BackendStore.attrs(res);
            Map<String, Object> node = attrs("__typename", "Announcement", "id", res.get("id"), "eventId", a.get("event_id"),
                    "componentId", a.get("component_id"), "title", a.get("title"), "message", a.get("message"),
                    "pictureUrl", a.get("picture_url"), "link", a.get("link"), "createdAt", a.get("created_at"));
            nodes.add(node);
            edges.add(attrs("__typename", "AnnouncementEdge", "cursor", res.get("id"), "node", node));
        }
        Map<String, Object> conn = attrs("__typename", "AnnouncementConnection", "totalCount", list.size(),
                "pageInfo", attrs("__typename", "PageInfo", "hasNextPage", to < list.size(), "endCursor", to > 0 ? list.get(to - 1).get("id") : null),
                "edges", edges, "nodes", nodes);
        out.put("data", attrs("announcements", conn));
        return new Resp(200, out, null, "application/json");
    }
}
