/*
 * A transaction request that Gson turns into or out of JSON. Each annotated field is bound to the
 * exact JSON key in its @SerializedName, and @Expose keeps the field when Gson is built to skip
 * unexposed fields. Callers fill the request through the setters or the public fields directly.
 * Five getters swap a missing value for a default: order status 1, and destination, amount, total
 * and subtotal 0. Gson's reflective binding reads and writes the fields themselves, so those
 * defaults never reach the JSON or toString.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddTransactionDetailRequest {
    /**
     * Gson matches these key strings case-sensitively, so renaming a Java field is harmless, but
     * changing a key string stops that value from binding.
     */
    @SerializedName("ID")
    @Expose
     public Integer iD;
    @SerializedName("FromUserID")
    @Expose
     public Integer fromUserID;
    @SerializedName("PayeeID")
    @Expose
     public Integer payeeID;
    @SerializedName("OrderDate")
    @Expose
     public String orderDate;
    @SerializedName("OrderStatus")
    @Expose
     public Integer orderStatus;
    @SerializedName("Destination")
    @Expose
     public Integer destination;
    @SerializedName("DepositMethod")
    @Expose
     public String depositMethod;
    @SerializedName("Amount")
    @Expose
     public Float amount;
    @SerializedName("Fees")
    @Expose
     public Integer fees;
    @SerializedName("ExchangeAmount")
    @Expose
     public Float exchangeAmount;
    @SerializedName("Purpose")
    @Expose
     public String purpose;
    @SerializedName("SourceofIncome")
    @Expose
     public Integer sourceofIncome;
    @SerializedName("BankReciptNumber")
    @Expose
     public String bankReciptNumber;
    /**
     * This key starts in lower case, as do createdby, updatedby, actualRate and mobileSource
     * below, unlike most keys here; it must stay exactly as written to bind.
     */
    @SerializedName("reciptAttachment")
    @Expose
     public String reciptAttachment;
    @SerializedName("TotalAmount")
    @Expose
     public Float totalAmount;
    @SerializedName("UpdatedDate")
    @Expose
     public String updatedDate;
    @SerializedName("CreatedDate")
    @Expose
     public String createdDate;
    @SerializedName("createdby")
    @Expose
     public Integer createdby;
    @SerializedName("updatedby")
    @Expose
     public Integer updatedby;
    @SerializedName("PurposeOfTransfer")
    @Expose
     public Integer purposeOfTransfer;
    @SerializedName("Source")
    @Expose
     public String source;

    @SerializedName("actualRate")
    @Expose
     public Integer actualRate;
    @SerializedName("mobileSource")
    @Expose
     public String mobileSource;
    /**
     * subTotal, CouponAUDAmount and CouponCode carry no annotations. Default Gson writes them
     * under their field names exactly as spelled, while Gson built with
     * excludeFieldsWithoutExposeAnnotation leaves them out entirely.
     */
    public Float subTotal;
    public Float CouponAUDAmount;
    public String CouponCode;

    /**
     * Plain getters like this one return null when the value was never set or was absent from the
     * JSON.
     */
    public Integer getiD() {
        return iD;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public Integer getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(Integer fromUserID) {
        this.fromUserID = fromUserID;
    }

    public Integer getPayeeID() {
        return payeeID;
    }

    public void setPayeeID(Integer payeeID) {
        this.payeeID = payeeID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Falls back to 1 when no status was set, so a fresh request reads as status 1 here while the
     * field, the JSON and toString still hold null.
     */
    public Integer getOrderStatus() {
        return orderStatus!=null?orderStatus:1;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Falls back to 0 when unset. getFees, getExchangeAmount and the other unguarded getters have
     * no fallback, so code that unboxes their results must check for null first.
     */
    public Integer getDestination() {
        return destination!=null?destination:0;
    }

    public void setDestination(Integer destination) {
        this.destination = destination;
    }

    public String getDepositMethod() {
        return depositMethod;
    }

    public void setDepositMethod(String depositMethod) {
        this.depositMethod = depositMethod;
    }

    /**
     * Returns 0f when unset, so arithmetic on the result never unboxes null. For example, a
     * request given only setTotalAmount(50f) yields 0.0 from getAmount() and 50.0 from
     * getTotalAmount().
     */
    public Float getAmount() {
        return amount!=null?amount:0f;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    /**
     * Unlike getAmount, this returns null when unset, and unboxing that to int throws a
     * NullPointerException.
     */
    public Integer getFees() {
        return fees;
    }

    public void setFees(Integer fees) {
        this.fees = fees;
    }

    public Float getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(Float exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public Integer getSourceofIncome() {
        return sourceofIncome;
    }

    public void setSourceofIncome(Integer sourceofIncome) {
        this.sourceofIncome = sourceofIncome;
    }

    public String getBankReciptNumber() {
        return bankReciptNumber;
    }

    public void setBankReciptNumber(String bankReciptNumber) {
        this.bankReciptNumber = bankReciptNumber;
    }

    public String getReciptAttachment() {
        return reciptAttachment;
    }

    public void setReciptAttachment(String reciptAttachment) {
        this.reciptAttachment = reciptAttachment;
    }

    /**
     * Same 0f fallback as getAmount. The stored value is returned as given and is not computed
     * here from amount, fees or subTotal.
     */
    public Float getTotalAmount() {
        return totalAmount!=null?totalAmount:0f;
    }

    public void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getCreatedby() {
        return createdby;
    }

    public void setCreatedby(Integer createdby) {
        this.createdby = createdby;
    }

    public Integer getUpdatedby() {
        return updatedby;
    }

    public void setUpdatedby(Integer updatedby) {
        this.updatedby = updatedby;
    }

    public Integer getPurposeOfTransfer() {
        return purposeOfTransfer;
    }

    public void setPurposeOfTransfer(Integer purposeOfTransfer) {
        this.purposeOfTransfer = purposeOfTransfer;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getActualRate() {
        return actualRate;
    }

    public void setActualRate(Integer actualRate) {
        this.actualRate = actualRate;
    }

    public String getMobileSource() {
        return mobileSource;
    }

    public void setMobileSource(String mobileSource) {
        this.mobileSource = mobileSource;
    }

    /**
     * Returns 0f when unset, matching getAmount and getTotalAmount.
     */
    public Float getSubTotal() {
        return subTotal!=null?subTotal:0f;
    }

    public void setSubTotal(Float subTotal) {
        this.subTotal = subTotal;
    }

    public Float getCouponAUDAmount() {
        return CouponAUDAmount;
    }

    /**
     * The field name starts with a capital letter, so it does not collide with the parameter and
     * needs no this.
     */
    public void setCouponAUDAmount(Float couponAUDAmount) {
        CouponAUDAmount = couponAUDAmount;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so unset values show as null even where a
        // getter would substitute a default; string values are wrapped in single quotes, numbers
        // are not.
        return "AddTransactionDetailRequest{" +
                "iD=" + iD +
                ", fromUserID=" + fromUserID +
                ", payeeID=" + payeeID +
                ", orderDate='" + orderDate + '\'' +
                ", orderStatus=" + orderStatus +
                ", destination=" + destination +
                ", depositMethod='" + depositMethod + '\'' +
                ", amount=" + amount +
                ", fees=" + fees +
                ", exchangeAmount=" + exchangeAmount +
                ", purpose='" + purpose + '\'' +
                ", sourceofIncome=" + sourceofIncome +
                ", bankReciptNumber='" + bankReciptNumber + '\'' +
                ", reciptAttachment='" + reciptAttachment + '\'' +
                ", totalAmount=" + totalAmount +
                ", updatedDate='" + updatedDate + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", createdby=" + createdby +
                ", updatedby=" + updatedby +
                ", purposeOfTransfer=" + purposeOfTransfer +
                ", source='" + source + '\'' +
                ", actualRate=" + actualRate +
                ", mobileSource='" + mobileSource + '\'' +
                ", subTotal=" + subTotal +
                ", CouponAUDAmount=" + CouponAUDAmount +
                ", CouponCode='" + CouponCode + '\'' +
                '}';
    }
}
