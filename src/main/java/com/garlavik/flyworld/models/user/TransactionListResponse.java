/*
 * Holds one row of a transaction list as Gson reads it from JSON. Each field is filled from the
 * key named in its @SerializedName, so a Java field can be renamed without changing which key is
 * read. Boxed types let a key missing from the reply stay null rather than become zero. The
 * getters only return the fields.
 */
package com.garlavik.flyworld.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Transaction of the user joined with its payee's name, account and country.
 */
public class TransactionListResponse {
    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("OrderStatus")
    @Expose
    public Integer orderStatus;
    @SerializedName("OrderDate")
    @Expose
    public String orderDate;
    /**
     * Float keeps about seven significant digits, so from a million upward an amount can no longer
     * hold exact cents.
     */
    @SerializedName("TotalAmount")
    @Expose
    public Float totalAmount;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("AccountNumber")
    @Expose
    public String accountNumber;
    @SerializedName("CountryName")
    @Expose
    public String countryName;

    public Integer getiD() {
        return iD;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Float getTotalAmount() {
        return totalAmount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCountryName() {
        return countryName;
    }
}
