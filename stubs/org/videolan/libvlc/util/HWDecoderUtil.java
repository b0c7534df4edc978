// Stand-in for the VLC engine (org.videolan.libvlc.util.HWDecoderUtil): the audio output for the device.
package org.videolan.libvlc.util;

public class HWDecoderUtil {
    public enum AudioOutput { OPENSLES, AUDIOTRACK }

    /** The stand-in has no device list needing OpenSL ES, so every device gets AudioTrack. */
    public static AudioOutput getAudioOutputFromDevice() {
        return AudioOutput.AUDIOTRACK;
    }
}
