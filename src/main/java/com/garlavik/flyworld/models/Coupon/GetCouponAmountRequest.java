/*
 * Carries a user ID, an amount, a coupon code and an integer success value, all supplied through
 * the single four-argument constructor and changeable afterwards through setters.
 */
package com.garlavik.flyworld.models.Coupon;

public class GetCouponAmountRequest {

    private int UserID;
    private float Amount;
    private String CouponCode;
    private int success;

    /**
     * No no-argument constructor exists, so every instance must be built with all four values;
     * each is stored exactly as passed, with no check for a null coupon code or a negative amount.
     */
    public GetCouponAmountRequest(int userID, float amount, String couponCode, int success) {
        UserID = userID;
        Amount = amount;
        CouponCode = couponCode;
        this.success = success;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
