/*
 * Builds one GoogleApiClient in onCreate with the activity as both its connection listener and its
 * failure listener. It connects the client in onStart, disconnects it in onStop, and turns its two
 * callbacks into the abstract onSignInSucceeded and onSignInFailed hooks. onCreate must run before
 * any other method, since they all use the client it creates.
 */
package com.zentetia.util.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Activity that signs the player in to Play Games when it starts and out when it stops.
 */
public abstract class BaseGameActivity extends Activity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    protected GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoogleApiClient = new GoogleApiClient.Builder(this, this, this).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The result does not come back from connect itself but later, through onConnected or
        // onConnectionFailed.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
    }

    public void signOut() {
        // Games.signOut receives the client while it is still connected, and disconnect then makes
        // isSignedIn false.
        Games.signOut(mGoogleApiClient);
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        onSignInFailed();
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
