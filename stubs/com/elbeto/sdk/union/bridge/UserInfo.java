/*
 * Stand-in for the union game SDK host's user, handed to the game on login success.
 */
package com.elbeto.sdk.union.bridge;

public class UserInfo {
    private final String mUserId;
    private final String mToken;

    public UserInfo(String userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }
}
