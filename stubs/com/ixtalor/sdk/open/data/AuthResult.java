/*
 * Stand-in for the channel SDK's sign-in and real-name result.
 */
package com.ixtalor.sdk.open.data;

public class AuthResult {
    private final int code;
    private final String uid;
    private final String token;

    public AuthResult(int code, String uid, String token) {
        this.code = code;
        this.uid = uid;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "AuthResult{code=" + code + ", uid=" + uid + ", token=" + token + "}";
    }
}
