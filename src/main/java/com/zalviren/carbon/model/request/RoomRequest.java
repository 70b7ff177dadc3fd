/*
 * A request body with a latitude and a longitude held as strings, not numbers, set through
 * setters.
 */
package com.zalviren.carbon.model.request;

public class RoomRequest {

    private String latitude;
    private String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
