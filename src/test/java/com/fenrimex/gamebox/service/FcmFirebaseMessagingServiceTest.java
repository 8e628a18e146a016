/*
 * Feeds RemoteMessage objects straight to FcmFirebaseMessagingService.onMessageReceived under
 * Robolectric and inspects the notification manager's shadow. A message with a title and body must
 * post one notification that carries both texts on a channel that exists, while a message with
 * data only must post nothing.
 */
package com.fenrimex.gamebox.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenrimex.gamebox.AppTestBase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages. */
public class FcmFirebaseMessagingServiceTest extends AppTestBase {

    @Test
    public void aNotificationMessageIsShownWithItsTitleAndBody() {
        ShadowNotificationManager manager = receive("Hello", "New games today");
        assertEquals(1, manager.size());
        Notification shown = manager.getAllNotifications().get(0);
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New games today", shown.extras.getString(Notification.EXTRA_TEXT));
        NotificationManager system = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is read from the posted notification, so whatever id the service used
        // must also have been registered with the system.
        assertNotNull("no channel: not shown on Android 8+", system.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void aDataOnlyMessageShowsNothing() {
        assertEquals(0, receive(null, null).size());
    }

    private ShadowNotificationManager receive(String title, String body) {
        Robolectric.setupService(FcmFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage("sender", Collections.singletonMap("gid", "3"), title, body));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
