package com.garlavik.flyworld.models.SpotValue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The whole reply of Account/GetLatestSpotRate; the spot rate is its "data".
 */
public class SpotValueResponse {
    @SerializedName("data")
    @Expose
    public SpotValue data;

    public SpotValue getData() {
        return data;
    }
}
