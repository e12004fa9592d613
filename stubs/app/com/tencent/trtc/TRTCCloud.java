/*
 * Stand-in for the TRTC audio/video engine: the microphone, camera and streams are a device, so
 * this only keeps the audio quality the room sets and the stream it publishes.
 */
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {
    private static final TRTCCloud INSTANCE = new TRTCCloud();
    private int audioQuality;
    private String publishingStreamId;

    public static TRTCCloud sharedInstance(Context context) {
        return INSTANCE;
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    public void startPublishing(String streamId) {
        publishingStreamId = streamId;
    }

    public void stopPublishing() {
        publishingStreamId = null;
    }
}
