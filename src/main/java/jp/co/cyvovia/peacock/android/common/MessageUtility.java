/*
 * Turns each incoming push message into a high-importance notification that opens the home or
 * detail screen. e first makes sure message.k holds the message's string data, then reads path,
 * target_type, relation_id, title and body from it, using the data map for title or body when z()
 * gives none. It then registers the channel, picks the target intent from target_type, wraps it in
 * a PendingIntent and posts the notification under a fixed id. d and f only write to the log.
 */
package jp.co.cyvovia.peacock.android.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;

import b0.p_2;
import b0.q_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import jp.co.cyvovia.peacock.android.R;
import jp.co.cyvovia.peacock.android.activity.ActivityDetail;
import jp.co.cyvovia.peacock.android.activity.ActivityHome;

import k6.v_2;

import q.b_2;
import q.h_2;

public class MessageUtility extends FirebaseMessagingService {
    public NotificationChannel notificationChannel;
    public String channelId;
    /**
     * deepLinkPath and targetType start empty and change only when a message carries path or
     * target_type, so on the same service instance a later message without those keys reuses the
     * earlier values, and an empty targetType gives the default home intent.
     */
    public String deepLinkPath = "";
    public String targetType  = "";

    public MessageUtility() {
        new Handler();
    }

    @Override
    public final void d() {
        Log.d("deleted", "fcm token deleted");
    }

    @Override
    public final void e(v_2 message) {
        channelId = getString(R.string.default_channel_id);

        // message.k is filled at most once per message: when null, the string-valued entries of
        // message.j are copied into a new map that is stored back, so later reads reuse it.
        if (message.k == null) {
            b_2 stringData = new b_2();
            BaseBundle data = message.j;
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    String string = (String) value;
                    // Keys starting with google. or gcm., and from, message_type and collapse_key,
                    // are left out, as are non-String values; for example {gcm.x="a", path="/x"}
                    // yields {path="/x"}.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        stringData.put(key, string);
                    }
                }
            }
            message.k = stringData;
        }

        h_2<String,String> dataMap = message.k;
        // 各種バンドルデータを取り出す
        if (dataMap.containsKey("path")) {
            deepLinkPath = dataMap.getOrDefault("path", null);
        }
        if (dataMap.containsKey("target_type")) {
            targetType  = dataMap.getOrDefault("target_type", null);
        }
        String relation_id = "";

        if (dataMap.containsKey("relation_id")) {
            relation_id = dataMap.getOrDefault("relation_id", null);
        }

        String FCMTitle = "";
        String FCMbody = "";

        // When z() is null both strings stay empty, so the checks below take title and body from
        // the data map.
        if (message.z() != null) {
            FCMTitle = message.z().a;
            FCMbody = message.z().b;
        }
        // A null or empty title is replaced by the data value; if the data has no title key it
        // stays null or empty, and the body follows the same rule.
        if(FCMTitle == null || FCMTitle.length() <=0) {
            if (dataMap.containsKey("title")) {
                FCMTitle = dataMap.getOrDefault("title", null);
            }
        }
        if(FCMbody == null || FCMbody.length() <=0) {
            if (dataMap.containsKey("body")) {
                FCMbody = dataMap.getOrDefault("body", null);
            }
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        Uri pushSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A new channel object is built for every message; it carries the sound and lock-screen
        // settings and is registered just before posting.
        notificationChannel = new NotificationChannel(channelId, "Push Notification", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setShowBadge(true);
        notificationChannel.setSound(pushSound, audioAttributes);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        Intent intent = new Intent(MessageUtility.this, ActivityHome.class);
        // Any other value opens the home screen on its default tab.
        switch (targetType) {
            case "0" : //ホーム画面
                intent = new Intent(MessageUtility.this, ActivityHome.class);
                intent.putExtra("tabName","home");
                break;
            case "1" : //再生画面
                intent = new Intent(MessageUtility.this, ActivityDetail.class);
                intent.putExtra("tabName","home");
                intent.putExtra("url", deepLinkPath);
                break;
            case "2" :
                intent = new Intent(MessageUtility.this, ActivityDetail.class);
                intent.putExtra("tabName","vod");
                intent.putExtra("url", deepLinkPath);
                break;
            case "3" : //ホーム画面
                intent = new Intent(MessageUtility.this, ActivityHome.class);
                intent.putExtra("tabName","live");
                break;
        }

        // If the target activity already runs in the task, the activities above it are finished
        // and it is brought forward instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. FLAG_UPDATE_CURRENT
        // gives a pending intent that is already there this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(MessageUtility.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // サウンドの設定
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        q_2 builder = new q_2(MessageUtility.this, channelId);
        Notification baseNotification = builder.t;
        baseNotification.icon = R.mipmap.ic_launcher; // アイコン
        builder.e = q_2.b(FCMTitle);  // メッセージタイトル
        builder.m = q_2.b(FCMbody); // テキスト
        builder.c(Notification.FLAG_AUTO_CANCEL, true); // タップされたら通知を消す
        // サウンド (default stream, sonification content, notification usage)
        baseNotification.sound = soundUri;
        baseNotification.audioStreamType = Notification.STREAM_DEFAULT;
        baseNotification.audioAttributes = q_2.a_2.a(q_2.a_2.e(q_2.a_2.c(q_2.a_2.b(), AudioAttributes.CONTENT_TYPE_SONIFICATION), AudioAttributes.USAGE_NOTIFICATION));
        builder.g = pendingIntent; // 通知押された時の動作

        // 長文と改行対応
        p_2 style = new p_2();
        style.b = q_2.b(FCMbody);
        builder.e(style);

        // 通知を出す
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // android8.x以上
        builder.r = channelId;
        // The channel must exist before the notification is posted; with the fixed id 10, each new
        // message replaces the previous notification instead of adding another.
        manager.createNotificationChannel(notificationChannel);
        Notification notification = builder.a();
        manager.notify(10, notification);
    }

    @Override
    public final void f(String token) {
        // The refreshed token is only logged; nothing here passes it on.
        Log.d("Refreshed Token:", token);
    }
}
