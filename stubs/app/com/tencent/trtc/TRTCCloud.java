/*
 * Stand-in for the TRTC audio engine: the microphone and the audio stream are a device, so this
 * only keeps the audio quality the room sets.
 */
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {
    private static final TRTCCloud INSTANCE = new TRTCCloud();
    private int audioQuality;

    public static TRTCCloud sharedInstance(Context context) {
        return INSTANCE;
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }
}
