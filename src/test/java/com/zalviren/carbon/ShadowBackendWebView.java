package com.zalviren.carbon;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONTokener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric's WebView loads nothing. For the backend stand-in's own pages (the web sign-ins of SignInPages, the game
 * page) and the app's assets this one
 * does what a browser does with them: fetches the page, hands each redirect and link to the WebViewClient's
 * shouldOverrideUrlLoading, reports onPageFinished with the page's title, calls the page script's Android.x('...') on
 * the registered JavaScript interface (on a bridge thread, as WebView does), and shows the page's heading, fields and
 * buttons as plain views in the WebView, so a walk types and taps them; a script the app runs in such a page gets its
 * callback. Other URLs keep Robolectric's behaviour.
 */
@Implements(WebView.class)
public class ShadowBackendWebView extends ShadowWebView {

    private static final Pattern TAG = Pattern.compile("<title>(.*?)</title>|<h1>(.*?)</h1>|<input([^>]*)>|<button([^>]*)>(.*?)</button>"
            + "|<a([^>]*)>(.*?)</a>|<form([^>]*)>|<script>Android\\.(\\w+)\\((.*?)\\);</script>");
    private static final String ASSET = "file:///android_asset/";
    private static final Pattern CALL = Pattern.compile("Android\\.(\\w+)\\((.*)\\)");

    @RealObject
    private WebView webView;
    private String title;
    private boolean shown;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        String base = System.getProperty("carbon.base_url");
        if (base != null && url.startsWith(base) || url.startsWith(ASSET)) new Handler(Looper.getMainLooper()).post(() -> open(url));
    }

    /** A shown page runs the app's script and hands its result (here none) to the callback on the main thread. */
    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        if (shown && callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue("null"));
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    /** Takes the frame its parent lays it out in (the fake engine keeps none), as the shown page's views need. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return webView.new PrivateAccess().super_setFrame(left, top, right, bottom);
    }

    private void open(String url) {
        try {
            if (url.startsWith(ASSET)) {
                try (InputStream in = webView.getContext().getAssets().open(url.substring(ASSET.length()))) {
                    show(url, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            int status = connection.getResponseCode();
            if (status / 100 == 3) {
                follow(URI.create(url).resolve(connection.getHeaderField("Location")).toString());
                return;
            }
            String html;
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            show(url, html);
        } catch (Exception e) {
            throw new IllegalStateException("page " + url, e);
        }
    }

    /** A navigation the page starts: the app's client may take it, else it loads. */
    private void follow(String url) {
        if (getWebViewClient() != null && getWebViewClient().shouldOverrideUrlLoading(webView, url)) return;
        webView.loadUrl(url);
    }

    private void show(String url, String html) {
        LinearLayout page = new LinearLayout(webView.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * webView.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        Map<String, Object> fields = new LinkedHashMap<>();
        String[] action = {url};
        Matcher m = TAG.matcher(html);
        while (m.find()) {
            if (m.group(1) != null) {
                title = m.group(1);
            } else if (m.group(2) != null) {
                TextView heading = new TextView(webView.getContext());
                heading.setText(m.group(2));
                heading.setTextSize(20);
                page.addView(heading);
            } else if (m.group(3) != null) {
                String name = attr(m.group(3), "name");
                if ("hidden".equals(attr(m.group(3), "type"))) {
                    fields.put(name, attr(m.group(3), "value"));
                } else {
                    EditText field = new EditText(webView.getContext());
                    field.setHint(name);
                    field.setText(attr(m.group(3), "value"));
                    fields.put(name, field);
                    page.addView(field);
                }
            } else if (m.group(4) != null || m.group(6) != null) {
                Button button = new Button(webView.getContext());
                button.setText(m.group(4) != null ? m.group(5) : m.group(7));
                String onclick = m.group(4) != null ? attr(m.group(4), "onclick") : null;
                String href = m.group(6) != null ? URI.create(url).resolve(attr(m.group(6), "href")).toString() : null;
                button.setOnClickListener(v -> {
                    if (href != null) follow(href);
                    else if (onclick != null) call(onclick);
                    else follow(submit(action[0], fields));
                });
                page.addView(button);
            } else if (m.group(8) != null) {
                action[0] = URI.create(url).resolve(attr(m.group(8), "action")).toString();
            } else if (m.group(9) != null) {
                call("Android." + m.group(9) + "(" + m.group(10) + ")");
            }
        }
        webView.removeAllViews();
        shown = true;
        webView.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getWebViewClient() != null) getWebViewClient().onPageFinished(webView, url);
    }

    private static String submit(String action, Map<String, Object> fields) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue() instanceof EditText ? ((EditText) field.getValue()).getText().toString() : field.getValue();
            query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        }
        return action + query;
    }

    /** Android.method('text') of the page's script, on the object the app registered under "Android". */
    private void call(String script) {
        Matcher m = CALL.matcher(script);
        Object bridge = getJavascriptInterface("Android");
        if (!m.matches() || bridge == null) return;
        new Thread(() -> {
            try {
                String argument = (String) new JSONTokener(m.group(2)).nextValue();
                for (Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(m.group(1)) && method.isAnnotationPresent(JavascriptInterface.class)) {
                        method.invoke(bridge, argument);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(script, e);
            }
        }, "JavaBridge").start();
    }

    private static String attr(String attributes, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&") : null;
    }
}
