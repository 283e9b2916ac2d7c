/*
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served by Maven Central and whose
 * native ad engine cannot run under Robolectric. Only the members the app code uses are here.
 */
package com.qq.e.ads.cfg;

/**
 * Video playback options for video ads. The stand-in plays no video, so the options hold nothing.
 */
public final class VideoOption {
    private VideoOption() {
    }

    public static final class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
