// Stands in for the app's backend database (the Carbon API's data): JSON:API resources, users with passwords,
// sign-in tokens, likes, votes and uploads, kept in memory. It starts from seed.json and changes as the app posts.
package com.zalviren.carbon.stub.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A resource is kept as its JSON:API object: {"type", "id", "attributes": {...}, "relationships": {name: {"data": ..}}}.
 * Parent keys (event_id, component_id, post_id, session_id, ...) are plain attributes; lists filter on them.
 */
public final class BackendStore {

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final Map<String, LinkedHashMap<String, Map<String, Object>>> resources = new HashMap<>();
    /** email (lower case) -> {"password", "uid", "user_id"} */
    private final Map<String, Map<String, String>> credentials = new HashMap<>();
    /** token -> uid; uid -> user id once the user exists */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> userOfUid = new HashMap<>();
    private final Set<String> likes = new LinkedHashSet<>();
    private final Map<String, String> votes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static BackendStore load(Path seed) throws IOException {
        BackendStore store = new BackendStore();
        Map<String, Object> root = (Map<String, Object>) JSON.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        for (Object o : (List<Object>) root.get("data")) {
            Map<String, Object> res = (Map<String, Object>) o;
            store.put(str(res.get("type")), str(res.get("id")), (Map<String, Object>) res.get("attributes"),
                    (Map<String, Object>) res.get("relationships"));
        }
        for (Object o : (List<Object>) root.get("credentials")) {
            Map<String, Object> c = (Map<String, Object>) o;
            String userId = str(c.get("user_id"));
            store.addCredential(str(attrs(store.get("user", userId)).get("email")), str(c.get("password")), userId);
        }
        return store;
    }

    // ---- resources

    public synchronized Map<String, Object> put(String type, String id, Map<String, Object> attributes, Map<String, Object> relationships) {
        if (id == null) id = nextId(type);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("type", type);
        res.put("id", id);
        res.put("attributes", attributes == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes));
        res.put("relationships", relationships == null ? new LinkedHashMap<>() : new LinkedHashMap<>(relationships));
        resources.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(id, res);
        try {
            counters.merge(type, Long.parseLong(id), Math::max);
        } catch (NumberFormatException ignored) {
        }
        return res;
    }

    public synchronized String nextId(String type) {
        long next = counters.getOrDefault(type, 0L) + 1;
        counters.put(type, next);
        return String.valueOf(next);
    }

    public synchronized Map<String, Object> get(String type, String id) {
        LinkedHashMap<String, Map<String, Object>> all = resources.get(type);
        return all == null || id == null ? null : all.get(id);
    }

    public synchronized boolean remove(String type, String id) {
        LinkedHashMap<String, Map<String, Object>> all = resources.get(type);
        return all != null && all.remove(id) != null;
    }

    /** Resources of a type whose attributes equal every filter value (compared as strings). */
    public synchronized List<Map<String, Object>> list(String type, Map<String, String> filters) {
        List<Map<String, Object>> out = new ArrayList<>();
        LinkedHashMap<String, Map<String, Object>> all = resources.get(type);
        if (all == null) return out;
        for (Map<String, Object> res : all.values()) {
            if (matches(res, filters)) out.add(res);
        }
        return out;
    }

    static boolean matches(Map<String, Object> res, Map<String, String> filters) {
        Map<String, Object> a = attrs(res);
        for (Map.Entry<String, String> f : filters.entrySet()) {
            if (!f.getValue().equals(str(a.get(f.getKey())))) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> attrs(Map<String, Object> res) {
        return (Map<String, Object>) res.get("attributes");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> rels(Map<String, Object> res) {
        return (Map<String, Object>) res.get("relationships");
    }

    public static Map<String, Object> ref(String type, String id) {
        Map<String, Object> ref = new LinkedHashMap<>();
        ref.put("type", type);
        ref.put("id", id);
        return ref;
    }

    public static Map<String, Object> one(String type, String id) {
        Map<String, Object> rel = new LinkedHashMap<>();
        rel.put("data", ref(type, id));
        return rel;
    }

    /**
     * The resources the relationships of the given resources point at, three levels deep (no repeats): a lobby block's
     * item comes with its regions and their maps.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> included(Collection<Map<String, Object>> data) {
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        Set<String> seen = new java.util.HashSet<>();
        for (Map<String, Object> r : data) seen.add(r.get("type") + "/" + r.get("id"));
        List<Map<String, Object>> level = new ArrayList<>(data);
        for (int depth = 0; depth < 3; depth++) {
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> r : level) {
                for (Object rel : rels(r).values()) {
                    Object d = ((Map<String, Object>) rel).get("data");
                    List<Object> refs = d instanceof List ? (List<Object>) d : d == null ? List.of() : List.of(d);
                    for (Object o : refs) {
                        Map<String, Object> ref = (Map<String, Object>) o;
                        String key = ref.get("type") + "/" + ref.get("id");
                        Map<String, Object> target = get(str(ref.get("type")), str(ref.get("id")));
                        if (target != null && seen.add(key)) {
                            found.put(key, target);
                            next.add(target);
                        }
                    }
                }
            }
            level = next;
        }
        return new ArrayList<>(found.values());
    }

    // ---- accounts and tokens

    public synchronized String addCredential(String email, String password, String userId) {
        String uid = "uid-" + UUID.randomUUID();
        Map<String, String> c = new HashMap<>();
        c.put("password", password);
        c.put("uid", uid);
        credentials.put(email.toLowerCase(), c);
        if (userId != null) userOfUid.put(uid, userId);
        return uid;
    }

    public synchronized boolean hasCredential(String email) {
        return email != null && credentials.containsKey(email.toLowerCase());
    }

    /** A new token for the right password; null for an unknown email or a wrong password. */
    public synchronized String signIn(String email, String password) {
        Map<String, String> c = email == null ? null : credentials.get(email.toLowerCase());
        if (c == null || !c.get("password").equals(password)) return null;
        return issueToken(c.get("uid"));
    }

    public synchronized String uidOfEmail(String email) {
        Map<String, String> c = credentials.get(email.toLowerCase());
        return c == null ? null : c.get("uid");
    }

    public synchronized String emailOfUid(String uid) {
        for (Map.Entry<String, Map<String, String>> c : credentials.entrySet()) {
            if (c.getValue().get("uid").equals(uid)) return c.getKey();
        }
        return null;
    }

    public synchronized String issueToken(String uid) {
        String token = "tok-" + UUID.randomUUID();
        tokens.put(token, uid);
        return token;
    }

    public synchronized String uidOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    public synchronized String userIdOfUid(String uid) {
        return uid == null ? null : userOfUid.get(uid);
    }

    public synchronized void linkUser(String uid, String userId) {
        userOfUid.put(uid, userId);
    }

    public synchronized Map<String, Object> userByEmail(String email) {
        for (Map<String, Object> u : list("user", Map.of())) {
            if (email != null && email.equalsIgnoreCase(str(attrs(u).get("email")))) return u;
        }
        return null;
    }

    // ---- likes, votes, uploads

    public synchronized boolean setLike(String postId, String userId, boolean liked) {
        return liked ? likes.add(postId + "/" + userId) : likes.remove(postId + "/" + userId);
    }

    public synchronized boolean isLiked(String postId, String userId) {
        return likes.contains(postId + "/" + userId);
    }

    public synchronized List<String> likers(String postId) {
        List<String> out = new ArrayList<>();
        for (String like : likes) {
            if (like.startsWith(postId + "/")) out.add(like.substring(postId.length() + 1));
        }
        return out;
    }

    /** The option the user voted for in the poll before, or null. */
    public synchronized String vote(String pollId, String userId, String optionId) {
        return votes.put(pollId + "/" + userId, optionId);
    }

    public synchronized String votedOption(String pollId, String userId) {
        return votes.get(pollId + "/" + userId);
    }

    public synchronized String addUpload(byte[] bytes, String contentType) {
        String id = nextId("upload");
        uploads.put(id, bytes);
        uploadTypes.put(id, contentType);
        return id;
    }

    public synchronized byte[] upload(String id) {
        return uploads.get(id);
    }

    public synchronized String uploadType(String id) {
        return uploadTypes.get(id);
    }

    // ---- JSON

    /** Numbers that hold a whole value are written without a fraction (ids, times, counts). */
    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o) && !((Double) o).isInfinite()) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static long num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return (long) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, e.getKey());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object v : (Collection<Object>) o) {
                if (!first) sb.append(',');
                first = false;
                write(sb, v);
            }
            sb.append(']');
        } else if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            sb.append(d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d));
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            quote(sb, o.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }
}
