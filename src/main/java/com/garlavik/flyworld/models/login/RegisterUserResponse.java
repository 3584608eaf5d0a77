package com.garlavik.flyworld.models.login;

/**
 * The "data" of Account/RegisterUser. No member of it is read; the same data is also parsed as
 * LoginResponse.
 */
public class RegisterUserResponse {
}
