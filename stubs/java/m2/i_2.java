// Stand-in for Cast's MediaLoadRequestData (shrunk name m2.i_2): what to load on the receiver and how.
package m2;

import com.google.android.gms.cast.MediaInfo;

public class i_2 {
    /** The media to load. */
    public final MediaInfo a;
    /** Whether playback starts at once (null: receiver default). */
    public final Boolean b;

    // The other arguments (position, rate, queue, tracks, custom data, credentials, request id)
    // are not used by the stand-in receiver.
    public i_2(MediaInfo mediaInfo, Object queueData, Boolean autoplay, long currentTime,
            double playbackRate, long[] activeTrackIds, Object customData, String credentials,
            String credentialsType, String atvCredentials, String atvCredentialsType, long requestId) {
        this.a = mediaInfo;
        this.b = autoplay;
    }
}
