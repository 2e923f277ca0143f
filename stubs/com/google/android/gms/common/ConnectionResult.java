package com.google.android.gms.common;

/**
 * Stand-in for Play services' ConnectionResult, which is not served here: the codes this project
 * and the stand-in client use.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }
}
