// Stand-in for Cast's MediaInfo: the description of the media to play on the receiver.
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {
    /** Content id (the media URL here). */
    public final String b;
    /** Stream type (1 buffered, 2 live). */
    public final int c;
    /** Content (MIME) type. */
    public final String d;
    /** Metadata: title, subtitle, images. */
    public final m2.j_2 e;

    // The other arguments (duration, tracks, text style, custom data, ad breaks, start time,
    // entities, formats) are not used by the stand-in receiver.
    public MediaInfo(String contentId, int streamType, String contentType, m2.j_2 metadata,
            long streamDuration, List<?> tracks, Object textTrackStyle, String customData,
            List<?> adBreaks, List<?> adBreakClips, String entity, Object vmapAdsRequest,
            long startAbsoluteTime, String atvEntity, String contentUrl, Object hlsSegmentFormat,
            Object hlsVideoSegmentFormat) {
        this.b = contentId;
        this.c = streamType;
        this.d = contentType;
        this.e = metadata;
    }
}
