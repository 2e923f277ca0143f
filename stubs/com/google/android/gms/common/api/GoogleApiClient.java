package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for Play services' sign-in client, which is not served here: it signs in as the
 * device's first Google account and fails when there is none, answering later on the main thread.
 * It also keeps what the stand-in Games calls send: the best score of each leaderboard and the
 * achievements unlocked.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        final Context mContext;
        final ConnectionCallbacks mCallbacks;
        final OnConnectionFailedListener mListener;

        public Builder(Context context, ConnectionCallbacks callbacks,
                OnConnectionFailedListener listener) {
            mContext = context;
            mCallbacks = callbacks;
            mListener = listener;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    final Builder mBuilder;
    public Account mAccount;
    public final HashMap<String, Long> mScores = new HashMap<>();
    public final ArrayList<String> mAchievements = new ArrayList<>();

    GoogleApiClient(Builder builder) {
        mBuilder = builder;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Account[] accounts =
                        AccountManager.get(mBuilder.mContext).getAccountsByType("com.google");
                if (accounts.length == 0) {
                    mBuilder.mListener.onConnectionFailed(
                            new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                } else {
                    mAccount = accounts[0];
                    mBuilder.mCallbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        mAccount = null;
    }

    public boolean isConnected() {
        return mAccount != null;
    }
}
