/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service whose callbacks a
 * subclass overrides. No push channel can be reached, so a message is delivered by calling
 * onMessageReceived with a RemoteMessage built from what the push carries.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Always null here, so nothing can bind to this service; Firebase's class makes this
        // method final and returns its own binder.
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }
}
