// Stands in for the web sign-in providers the welcome screens open in a WebView (LinkedIn OAuth, the single
// sign-on page, the Webex login web app): plain pages of the backend stand-in, mounted by BackendServer at "signin/".
package com.zalviren.carbon.stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Endpoints (relative to the base URL):
 *  LinkedIn (OAuth 2 authorization code):
 *   GET  signin/linkedin/authorization?redirect_uri&state  -> page: e-mail + Allow / Cancel
 *   GET  signin/linkedin/authorize?email&redirect_uri&state -> 302 redirect_uri?code=..&state=.. (Cancel: ?error=user_cancelled_login&state=..)
 *   POST signin/linkedin/accessToken {code} (form or query)  -> {"access_token","expires_in"} | 400 invalid_grant
 *   GET  signin/linkedin/me (Authorization: Bearer token)   -> {"id","localizedFirstName","localizedLastName"} | 401
 *   GET  signin/linkedin/emailAddress (Authorization: Bearer token) -> {"elements":[{"handle~":{"emailAddress"}}]} | 401
 *  Single sign-on (SingleSignOnWebViewFragment's "Android" interface):
 *   GET  signin/sso?apiKey&providerId&authDomain -> page: e-mail + name; signin/sso/complete?email&name -> page whose script
 *        calls Android.onTokenReceived('{"uid","name","email","photoURL","idToken"}'); Cancel calls Android.onError(..)
 *  Webex (WebexAuthWebViewFragment's "Android" interface):
 *   GET  signin/webex?clientId&appId&providerType&platform[&email] -> page; signin/webex/complete?email&firstName&lastName
 *        -> page whose script calls Android.onTokenReceived('{"id" (the backend's user),"email","firstName","lastName",
 *        "customToken","continueFlow" (login | sign-up)}')
 * A provider's user id is kept per e-mail, so the same e-mail signs in as the same provider user.
 */
public final class SignInPages implements HttpHandler {

    private static final Map<String, String> UIDS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            q.putAll(params(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        int status = 200;
        String type = "text/html; charset=utf-8";
        String body;
        switch (path) {
            case "signin/linkedin/authorization":
                // Only redirect_uri and state are carried through here. The client_id, scope and
                // response_type that LinkedIn requires are ignored, and redirect_uri is not
                // checked against a registered one as LinkedIn checks it.
                body = form("LinkedIn", "signin/linkedin/authorize", q, "redirect_uri", "state")
                        + "<p><a id=\"cancel\" href=\"" + attr(q.get("redirect_uri")) + "?error=user_cancelled_login&amp;state="
                        + attr(enc(q.get("state"))) + "\">Cancel</a></p>";
                break;
            case "signin/linkedin/authorize": {
                String code = UUID.randomUUID().toString();
                CODES.put(code, q.getOrDefault("email", ""));
                ex.getResponseHeaders().set("Location", q.get("redirect_uri") + "?code=" + enc(code) + "&state=" + enc(q.get("state")));
                status = 302;
                body = "";
                break;
            }
            case "signin/linkedin/accessToken": {
                // Only the code is checked here, and it works once. The grant_type, redirect_uri,
                // client_id and client_secret that an OAuth 2 token request to LinkedIn carries,
                // and that LinkedIn checks, are ignored.
                String email = q.get("code") == null ? null : CODES.remove(q.get("code"));
                type = "application/json";
                if (email == null) {
                    status = 400;
                    body = "{\"error\":\"invalid_grant\"}";
                } else {
                    String token = UUID.randomUUID().toString();
                    TOKENS.put(token, email);
                    // Tokens are never removed, so one stays valid for as long as this server
                    // runs, whatever expires_in says.
                    body = "{\"access_token\":" + json(token) + ",\"expires_in\":5184000}";
                }
                break;
            }
            case "signin/linkedin/me":
            case "signin/linkedin/emailAddress": {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String email = auth == null ? null : TOKENS.get(auth.replaceFirst("(?i)^Bearer\\s+", "").trim());
                type = "application/json";
                if (email == null) {
                    status = 401;
                    body = "{\"error\":\"invalid_token\"}";
                } else if (path.endsWith("emailAddress")) {
                    body = "{\"elements\":[{\"handle~\":{\"emailAddress\":" + json(email) + "}}]}";
                } else {
                    body = "{\"id\":" + json(uid("linkedin", email)) + ",\"localizedFirstName\":" + json(localPart(email))
                            + ",\"localizedLastName\":\"\"}";
                }
                break;
            }
            case "signin/sso":
                body = form("single sign-on", "signin/sso/complete", q) + cancel();
                break;
            case "signin/sso/complete": {
                String email = q.getOrDefault("email", "");
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, email);
                body = callback("{\"uid\":" + json(uid("sso", email)) + ",\"name\":" + json(name(q, email))
                        + ",\"email\":" + json(email) + ",\"photoURL\":\"\",\"idToken\":" + json(token) + "}");
                break;
            }
            case "signin/webex":
                body = form("Webex", "signin/webex/complete", q) + cancel();
                break;
            case "signin/webex/complete": {
                // the web app knows the backend's user of the e-mail, and mints the custom token the app signs in with
                String email = q.getOrDefault("email", "");
                BackendStore store = BackendServer.store();
                Map<String, Object> user = store.userByEmail(email);
                String uid = store.uidOfEmail(email) != null ? store.uidOfEmail(email)
                        : store.addCredential(email, "webex:" + uid("webex", email), user == null ? null : (String) user.get("id"));
                boolean signUp = user == null || Boolean.TRUE.equals(BackendStore.attrs(user).get("is_ghost"));
                body = callback("{\"id\":" + (user == null ? "null" : json((String) user.get("id"))) + ",\"email\":" + json(email)
                        + ",\"firstName\":" + json(name(q, email))
                        + ",\"lastName\":" + json(q.getOrDefault("lastName", "")) + ",\"customToken\":" + json(store.issueToken(uid))
                        + ",\"continueFlow\":" + json(signUp ? "sign-up" : "login") + "}");
                break;
            }
            default:
                status = 404;
                body = "<p>No page " + attr(path) + "</p>";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String uid(String provider, String email) {
        return UIDS.computeIfAbsent(provider + ":" + email.toLowerCase(), k -> provider + "-" + UUID.randomUUID());
    }

    /** A page with an e-mail (and name) form that GETs action; the listed query values ride along hidden. */
    private static String form(String provider, String action, Map<String, String> q, String... keep) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in with ")
                .append(provider).append("</title></head><body><h1>Sign in with ").append(provider)
                .append("</h1><form method=\"get\" action=\"/").append(action).append("\">")
                .append("<input id=\"email\" name=\"email\" type=\"email\" value=\"").append(attr(q.get("email"))).append("\">")
                .append("<input id=\"name\" name=\"name\" type=\"text\">");
        for (String k : keep) {
            sb.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(attr(q.get(k))).append("\">");
        }
        return sb.append("<button id=\"allow\" type=\"submit\">Allow</button></form>").toString();
    }

    private static String cancel() {
        return "<p><button id=\"cancel\" onclick=\"Android.onError('Sign-in was cancelled')\">Cancel</button></p></body></html>";
    }

    private static String callback(String userJson) {
        return "<!DOCTYPE html><html><body><script>Android.onTokenReceived(" + json(userJson) + ");</script></body></html>";
    }

    private static String name(Map<String, String> q, String email) {
        String name = q.get("name");
        return name == null || name.isEmpty() ? localPart(email) : name;
    }

    private static String localPart(String email) {
        int at = email.indexOf('@');
        return at < 0 ? email : email.substring(0, at);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String enc(String s) {
        return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String attr(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c == '<') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
