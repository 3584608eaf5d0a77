package com.garlavik.flyworld.utils;

public class Constants {
    // Flat fee in AUD added to every transfer.
    public static final int FEES_FLYWORLD = 5;
    // ID of India in Account/GetAllCountries, the transfer destination.
    public static final int COUNTRY_ID_INDIA = 1;
    // ID of the deposit method preselected on the transfer screen.
    public static final int DEPOSIT_METHOD_ID_DEFAULT = 1;
    // Largest transfer in AUD.
    public static final int TRANSACTION_LIMIT_IN_AUD_FLYWORLD = 10000;
}
