// Stand-in for com.google.android.libraries.places.widget.AutocompleteActivity (Google Places SDK,
// not served here): there is no place service on this machine, so the search finds nothing and
// the activity returns RESULT_CANCELED at once.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
