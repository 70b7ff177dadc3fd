// Stand-in for com.google.android.libraries.places.widget.Autocomplete (Google Places SDK, not
// served here): builds the intent for the stand-in AutocompleteActivity and reads its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    static final String EXTRA_MODE = "places/mode";
    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_TYPE_FILTER = "places/type_filter";
    static final String EXTRA_INITIAL_QUERY = "places/initial_query";
    static final String EXTRA_PLACE = "places/selected_place";
    static final String EXTRA_STATUS = "places/status";

    private Autocomplete() {
    }

    @NonNull
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) throw new IllegalArgumentException("Intent expected to contain a Place, but doesn't.");
        return place;
    }

    @NonNull
    public static Status getStatusFromIntent(@Nullable Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_STATUS);
        return message == null ? new Status(CommonStatusCodes.INTERNAL_ERROR, "Intent expected to contain a Status, but doesn't.")
                : new Status(CommonStatusCodes.ERROR, message);
    }

    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private TypeFilter typeFilter;
        private String initialQuery;

        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        @NonNull
        public IntentBuilder setTypeFilter(@Nullable TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) fieldNames.add(field.name());
            Intent intent = new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, fieldNames);
            if (typeFilter != null) intent.putExtra(EXTRA_TYPE_FILTER, typeFilter.name());
            // Nothing sets initialQuery, since this builder lacks the library's setInitialQuery,
            // so this extra is never written.
            if (initialQuery != null) intent.putExtra(EXTRA_INITIAL_QUERY, initialQuery);
            return intent;
        }
    }
}
