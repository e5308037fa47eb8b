/*
 * Runs the encoder's consumer loop on a background thread, taking frame slots from the Encoder's
 * FrameBuffer and passing each non-empty one to offerEncoder(). The loop holds stopMutex for its
 * whole run, and stop() sets a flag and then enters the same monitor, so stop() returns only after
 * the loop has exited. The flag is checked only when no slot is available, so slots still queued
 * when stop() is called are encoded first.
 */
package com.daltetro.heliumvideocore.video;

import timber.log.Timber;

class EncoderThreadRunnable implements Runnable {

    final Encoder encoder;
    /**
     * Held by run() for the entire loop; stop() uses it only to wait.
     */
    private Object stopMutex;
    private boolean stop;

    EncoderThreadRunnable(Encoder encoder) {
        this.encoder = encoder;
        stopMutex = new Object();
        stop = false;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(
                android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // Presentation timestamps restart at zero for this run.
        encoder.frameIndex = 0;

        synchronized (stopMutex) {
            while (true) {
                FrameBuffer.FrameSlot frameSlot = encoder.frameBuffer.getNextFrameSlot();

                // With no slot available, the loop exits if stop was requested and otherwise polls
                // again after 1 ms.
                if (frameSlot == null) {
                    if (stop) {
                        break;
                    } else {
                        if (Settings.DEBUG_LOGS) {
                            Timber.d("[ENCODER] The queue is empty, we skip this iteration of the encoder (remaining in queue: 0)");
                        }

                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (frameSlot.getFrameBuffer().length > 0) {
                        long t1 = android.os.SystemClock.elapsedRealtime();
                        encoder.offerEncoder(frameSlot.getFrameBuffer());

                        if (Settings.DEBUG_LOGS) {
                            Timber.d("[ENCODER] Encode frame " + (encoder.frameIndex - 1)
                                    + " from slot " + frameSlot.getId() + " in "
                                    + (android.os.SystemClock.elapsedRealtime() - t1) + " ms (remaining in queue: "
                                    + encoder.frameBuffer.size() +  ")");
                        }
                    } else {
                        Timber.e("[ENCODER] The buffer for frame " + encoder.frameIndex + " on slot " + frameSlot.getId()
                                + " is 0 length");
                    }

                    // Called for every slot taken, including zero-length ones, so the pending
                    // count drops even when nothing was encoded.
                    frameSlot.decrementPendingEncode();
                }
            }

            if (Settings.DEBUG_LOGS) {
                Timber.d("[ENCODER] break encoder loop");
            }
        }
    }

    public void stop() {
        if (Settings.DEBUG_LOGS) {
            Timber.d("[ENCODER] stopEncoderThread wait until last frames is encoded");
        }

        stop = true;

        // this call is blocking execution of the main thread
        // until the encoding thread has stopped its execution
        synchronized (stopMutex) {
        }

        if (Settings.DEBUG_LOGS) {
            Timber.d("[ENCODER] stopEncoderThread, no more frames will be encoded");
        }
    }
}
