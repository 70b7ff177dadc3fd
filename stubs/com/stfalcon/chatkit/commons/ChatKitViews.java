// Stand-in for com.stfalcon:chatkit (a fork; not served): the library's view ids, looked up by name in the app's resources
// (a generated id when the app has none), and the default rows built in code.
package com.stfalcon.chatkit.commons;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ChatKitViews {

    private static final Map<String, Integer> GENERATED_IDS = new HashMap<>();

    private ChatKitViews() {
    }

    public static synchronized int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        if (id != 0) {
            return id;
        }
        Integer generated = GENERATED_IDS.get(name);
        if (generated == null) {
            generated = View.generateViewId();
            GENERATED_IDS.put(name, generated);
        }
        return generated;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, String name) {
        return (T) root.findViewById(id(root.getContext(), name));
    }

    public static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
