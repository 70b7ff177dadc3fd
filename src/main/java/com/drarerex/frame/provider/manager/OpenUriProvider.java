package com.drarerex.frame.provider.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.util.Map;

/**
 * Opens links outside the app and builds link URLs.
 */
public class OpenUriProvider {

    private final Context context;

    public OpenUriProvider(Context context) {
        this.context = context;
    }

    /**
     * Opens the link in the app that handles it, started from the application context.
     */
    public void openUri(String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, toUri(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openUrl(String url) {
        openUri(url);
    }

    /**
     * Appends each entry as a query parameter, in the map's iteration order. For example
     * "https://a.b/c?x=1" with {y=2} gives "https://a.b/c?x=1&y=2".
     */
    public static String addQueriesToUrl(String url, Map<String, String> queryParameters) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Opens the link from the given activity, for example a store page.
     */
    public static void openUrlFromActivity(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, toUri(url)));
    }

    /**
     * Opens a map app at the coordinates, with the name as the pin's label.
     */
    public static void openMap(Context context, String latitude, String longitude, String name) {
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(name) + ")");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the link from any context.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, toUri(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Hands the link back as a Uri, with "https://" put in front of a link that has no scheme.
     */
    public static void parseUrl(Activity activity, String url, OnAsyncSetter<Uri> onAsyncSetter) {
        onAsyncSetter.onObjectResult(toUri(url));
    }

    private static Uri toUri(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() == null ? Uri.parse("https://" + url) : uri;
    }
}
