/*
 * Pairs a spot amount with a return message; getSpotAmount returns 0.0f in place of a null amount,
 * while retMessage is returned as stored and may be null.
 */
package com.garlavik.flyworld.models.SpotValue;

public class SpotValue {

    private Float spotAmount;
    private String retMessage;

    public SpotValue(Float spotAmount, String retMessage) {
        this.spotAmount = spotAmount;
        this.retMessage = retMessage;
    }

    public Float getSpotAmount() {
        if (spotAmount!=null)
            return spotAmount;
        return 0.0f;
    }

    public void setSpotAmount(Float spotAmount) {
        this.spotAmount = spotAmount;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

}
