// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK, not
// served here): there is no place service on this machine, so every lookup finds nothing.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface PlacesClient {

    @NonNull
    default Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request) {
        return Tasks.forException(new ApiException(new Status(9013, "NOT_FOUND: " + request.getPlaceId())));
    }
}
