// Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.api.RCRTCConfig) in this project, written from the app's calls.
package cn.rongcloud.rtc.api;

/**
 * Settings of the RTC engine that carries calls; only the audio capture source is kept.
 */
public class RCRTCConfig {

    /**
     * Builds the engine settings handed to RongCallClient.setRTCConfig.
     */
    public static class Builder {

        private int audioSource = android.media.MediaRecorder.AudioSource.MIC;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Audio capture source, one of MediaRecorder.AudioSource (MIC by default).
         */
        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public int getAudioSource() {
            return audioSource;
        }
    }
}
