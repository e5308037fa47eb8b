package com.daltetro.heliumcore.util;

import com.daltetro.heliumcore.R;

/***
 * Listener that notifies changes on the processing state when stopping videos. You can found the states in ProcessingState enum
 */

public interface ProcessingStateListener {
    /**
     * Called once for each stage that starts while stopping a recording, in the order the stages
     * report themselves.
     */
    public void onProcessingStateListener(ProcessingState currentState);

    /**
     * Each state holds a string resource id, so a screen can show a message for each stage without
     * its own mapping.
     */
    enum ProcessingState {
        VIDEO_EFFECT_START(R.string.message_processing_video_effects_start),
        COMPRESSING_THE_VIDEO_START(R.string.message_processing_compressing_video),
        AUDIO_EFFECT_START(R.string.message_processing_audio_effects_start),
        JOIN_AUDIO_VIDEO_START(R.string.message_processing_join_audio_video),
        /**
         * This is the final state; it is also sent when a recording ends with errors.
         */
        PROCESSING_FINISHED(R.string.message_processing_finished);

        private int processingMessage;

        ProcessingState(int processingMessage) {
            this.processingMessage = processingMessage;
        }

        public int getProcessingMessage() {
            return processingMessage;
        }
    }
}
