/*
 * Drives MessageUtility as a started service with a Firebase messaging intent, then reads back the
 * notification it posts under id 10 and the intent saved in its content PendingIntent. push()
 * always sets target_type and a default path, and appends further extras given as key/value pairs.
 * The tests check the title and body (taken from the gcm.notification keys, or from plain
 * title/body data keys when those are absent), the channel, auto-cancel, and the screen that
 * target_type picks: 2 opens ActivityDetail with the path as url, 0 and 3 open ActivityHome on the
 * home and live tabs, and 1 carries the path as url.
 */
package jp.co.cyvovia.peacock.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;
import jp.co.cyvovia.peacock.android.common.MessageUtility;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {
    private static Notification push(String targetType, String... extras) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("target_type", targetType).putExtra("path", "https://online.broadcast.example/vod/5");
        // Extras are read in pairs; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            // A later putExtra with the same key replaces the earlier value, so a "path" pair
            // overrides the default path.
            message.putExtra(extras[i], extras[i + 1]);
        }
        // create() then startCommand(0, 1) hands the intent to the service's onStartCommand, as
        // when a message arrives.
        Robolectric.buildService(MessageUtility.class, message).create().startCommand(0, 1);
        return shadowOf(app().getSystemService(NotificationManager.class)).getNotification(10);
    }

    /** The intent a tap sends. */
    private static Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void push_showsANotificationThatOpensThePage() {
        // Both gcm.notification.title and a data title are given; the assert shows the gcm value
        // wins.
        Notification notification = push("2", "gcm.notification.title", "速報", "gcm.notification.body", "本文", "title", "data title");
        assertEquals(app().getString(R.string.default_channel_id), notification.getChannelId());
        assertEquals("速報", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("本文", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // FLAG_AUTO_CANCEL is set, so a tap also removes the notification.
        assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
        Intent tap = tapIntent(notification);
        assertEquals(ActivityDetail.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://online.broadcast.example/vod/5", tap.getStringExtra("url"));
    }

    @Test
    public void push_dataKeysStandInForTheNotificationPartAndTargetTypesPickTheScreen() {
        // With no gcm.notification keys, the data keys title and body fill the notification
        // instead.
        Notification notification = push("0", "title", "お知らせ", "body", "新番組");
        assertEquals("お知らせ", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("新番組", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent home = tapIntent(notification);
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("tabName"));

        assertEquals("live", tapIntent(push("3")).getStringExtra("tabName"));
        assertEquals("https://online.broadcast.example/vod/5", tapIntent(push("1")).getStringExtra("url"));
        // Passing a path pair replaces the default, and the tap intent carries vod/6 rather than
        // vod/5.
        assertEquals("https://online.broadcast.example/vod/6", tapIntent(push("1", "path", "https://online.broadcast.example/vod/6")).getStringExtra("url"));
    }
}
