package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in: one incoming push message, holding the extras its intent carried.
 */
public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }
}
