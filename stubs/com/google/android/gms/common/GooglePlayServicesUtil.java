package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play services' availability check, which is not served here: the stand-in is
 * always present.
 */
public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
