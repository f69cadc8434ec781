/*
 * Game activity that owns the sign-in client and turns a successful connection into the
 * onSignInSucceeded callback that subclasses fill in.
 */
package com.welladex.myworld;

import android.app.AlertDialog;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Game activity with the sign-in plumbing: holds the api client and reports the sign-in result.
 */
public abstract class BaseGameActivity extends AndroidApplication implements
		GoogleApiClient.ConnectionCallbacks {

	private GoogleApiClient mApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The client is set before super.onCreate runs, so code reached from the parent's setup
		// already finds it.
		mApiClient = new GoogleApiClient(this, this);
		super.onCreate(savedInstanceState);
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		// If already connected, success is reported at once without reconnecting; otherwise it
		// connects and the result arrives through onConnected.
		if (isSignedIn()) {
			onSignInSucceeded();
		} else {
			mApiClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
