// Stand-in for androidx core's NotificationCompat.Builder (shrunk name b0.q_2): builds a framework Notification.
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;

public class q_2 {

    private final Context context;
    /** Icon, flags, sound and audio attributes are set on this one. */
    public Notification t;
    /** Title. */
    public CharSequence e;
    /** Text. */
    public CharSequence m;
    /** Tap action. */
    public PendingIntent g;
    /** Channel id. */
    public String r;
    private p_2 style;

    public q_2(Context context, String channelId) {
        this.context = context;
        this.r = channelId;
        this.t = new Notification();
        this.t.when = System.currentTimeMillis();
        this.t.audioStreamType = Notification.STREAM_DEFAULT;
    }

    /** The text as the notification keeps it. */
    public static CharSequence b(CharSequence text) {
        // Returns the text unchanged, whereas NotificationCompat cuts text longer than 5120
        // characters.
        return text;
    }

    /** Sets or clears a flag. */
    public void c(int flag, boolean on) {
        if (on) {
            t.flags |= flag;
        } else {
            t.flags &= ~flag;
        }
    }

    /** Keeps the style. */
    public void e(p_2 style) {
        this.style = style;
    }

    /** The framework notification. */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, r)
                .setWhen(t.when)
                .setSmallIcon(t.icon)
                .setContentTitle(e)
                .setContentText(m)
                .setContentIntent(g)
                .setAutoCancel((t.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (t.sound != null) {
            if (t.audioAttributes != null) {
                builder.setSound(t.sound, t.audioAttributes);
            } else {
                builder.setSound(t.sound, t.audioStreamType);
            }
        }
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        }
        Notification notification = builder.build();
        notification.flags |= t.flags;
        return notification;
    }

    /** Stand-in for its AudioAttributes helpers (shrunk name b0.q_2.a_2). */
    public static final class a_2 {
        private a_2() {
        }

        public static AudioAttributes.Builder b() {
            return new AudioAttributes.Builder();
        }

        public static AudioAttributes.Builder c(AudioAttributes.Builder builder, int contentType) {
            return builder.setContentType(contentType);
        }

        public static AudioAttributes.Builder e(AudioAttributes.Builder builder, int usage) {
            return builder.setUsage(usage);
        }

        public static AudioAttributes a(AudioAttributes.Builder builder) {
            return builder.build();
        }
    }
}
