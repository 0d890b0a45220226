/*
 * Declares no fields, so Gson maps nothing from a sign-out reply into it.
 */
package com.welralor.yunshopphone.network.response;

public class SignOutResponse {
}
