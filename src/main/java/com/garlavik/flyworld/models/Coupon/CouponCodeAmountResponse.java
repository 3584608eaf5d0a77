/*
 * Holds a coupon code, its amount and a return message as a mutable bean whose only logic is in
 * the message setter.
 */
package com.garlavik.flyworld.models.Coupon;

public class CouponCodeAmountResponse {

    private String CouponCode;
    private Float couponAmount;
    private String retMessage;

    public Float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        // A null message is stored as "" so the getter cannot return null after this setter runs,
        // while couponAmount keeps no such default and may still be null.
        if (retMessage != null)
            this.retMessage = retMessage;
        else
            this.retMessage = "";
    }
}
