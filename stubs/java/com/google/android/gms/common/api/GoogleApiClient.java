/*
 * Stand-in for the sign-in service client (com.google.android.gms.common.api.GoogleApiClient),
 * which no registry serves: connect() always succeeds and reports the connection.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		connected = true;
		// Connects at once, unlike the real client, which connects asynchronously.
		callbacks.onConnected(null);
	}

	public boolean isConnected() {
		return connected;
	}
}
