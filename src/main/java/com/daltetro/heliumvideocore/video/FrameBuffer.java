/*
 * Buffers the most recent video frame from a producer and turns it into a steady, time-paced queue
 * of frame slots for an encoder. The first call to setLastRenderedFrame starts a background thread
 * that wakes every few milliseconds and compares elapsed time since the first queued frame with
 * the presentation time of the next index at the configured fps. When a frame is due, it copies
 * the latest frame into a free reusable slot and adds that slot to the queue. It re-queues the
 * previous slot when it fell behind or no slot is free. A consumer polls slots with
 * getNextFrameSlot, and a slot is reused only once its pending count is back to zero. stop() sets
 * a flag and blocks until the loop has exited.
 */
package com.daltetro.heliumvideocore.video;

import android.os.SystemClock;

import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumvideocore.video.encoder.EncoderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import timber.log.Timber;

/**
 * <p>Encapsulation class to help with buffering the last frame of the video
 * and determine if this frame has been sent already to the encoder
 */
public class FrameBuffer {

    /**
     * With fewer than two slots the constructor throws.
     */
    private static final int MIN_SLOTS = 2;
    /**
     * Frame rate read by the queue thread to compute each entry's target presentation time.
     */
    int fps;

    /**
     * The pool size is fixed here and slot ids equal their index; each slot's byte array is
     * allocated lazily on its first copy.
     */
    public FrameBuffer(int slots, int fps) {
        if( slots < MIN_SLOTS ) {
            throw new IllegalStateException("[FRAME_BUFFER] Slots number must be higher than " + (MIN_SLOTS - 1));
        }

        for(int i = 0; i < slots; i++) {
            availableSlots.add( new FrameSlot(this, i));
        }

        this.fps = fps;
    }

    /**
     * Slots ready for encoding; the same slot object can sit in the queue several times when a
     * frame is repeated.
     */
    BlockingQueue<FrameSlot> mFrameQueue = new LinkedBlockingQueue<FrameSlot>();
    /**
     * Holds the caller's array by reference, not a copy, and also serves as the lock object for
     * swapping and copying; it starts empty.
     */
    byte[] mLastRenderedFrameReference = new byte[0];
    /**
     * Elapsed-realtime stamp of the latest input frame, copied into each slot so a repeated input
     * can be recognised.
     */
    long mLastRenderedFrameTime;
    /**
     * Created on the first input frame, so stop() before any frame is set does nothing.
     */
    private QueueThreadRunnable queueThreadRunnable = null;


    /**
     * Fixed pool filled by the constructor and scanned only by the queue thread.
     */
    List<FrameSlot> availableSlots = new ArrayList<FrameSlot>();

    /**
     * The array is copied later by the queue thread, so its contents at copy time are what gets
     * queued; the thread is started only once, and later calls just swap the reference and
     * timestamp.
     */
    public void setLastRenderedFrame(byte[] frame) {
        RecordingReportHelper.newInputFrame();
        synchronized (mLastRenderedFrameReference) {
            if (Settings.DEBUG_LOGS) { Timber.v("[FRAME_BUFFER] Updating last YUV input buffer reference of " + frame.length + " bytes"); }
            mLastRenderedFrameReference = frame;
            mLastRenderedFrameTime = SystemClock.elapsedRealtime();
        }

        if (queueThreadRunnable == null) {
            if (Settings.DEBUG_LOGS) { Timber.d("[FRAME_BUFFER] startFrameQueueThread()"); }
            queueThreadRunnable = new QueueThreadRunnable(this);
            new Thread(queueThreadRunnable).start();
        }

    }

    /**
     * Non-blocking: returns null when nothing is queued, and the slot stays reserved until
     * decrementPendingEncode brings its count back to zero.
     */
    public FrameSlot getNextFrameSlot() {
        return mFrameQueue.poll();
    }

    /**
     * Counts queue entries, including repeated ones.
     */
    public int size() {
        return mFrameQueue.size();
    }

    public void stop() {
        if (queueThreadRunnable != null) {
            queueThreadRunnable.stop();
        }
    }

    /**
     * Reusable holder for one frame copy and its input timestamp, shared between the queue thread
     * and the consumer.
     */
    public static class FrameSlot {
        final FrameBuffer buffer;
        private long frameTime;
        private byte[] frameBuffer;
        /**
         * Number of queue entries referring to this slot; zero marks it free for the next copy.
         */
        private Integer pendingEncode = 0;
        private int id;

        public FrameSlot(FrameBuffer frameBuffer, int id) {
            this.buffer = frameBuffer;
            this.pendingEncode = 0;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public byte[] getFrameBuffer() {
            return frameBuffer;
        }

        public long getFrameTime() {
            return frameTime;
        }

        public int getPendingEncode() {
            synchronized (this) {
                return pendingEncode;
            }
        }

        public void incrementPendingEncode() {
            synchronized (this) {
                this.pendingEncode++;
            }
        }

        public void decrementPendingEncode() {
            synchronized (this) {
                this.pendingEncode--;
            }
        }

        /**
         * Reallocates only when the input length changes, so same-size frames reuse one array; the
         * timestamp is copied with the data so equal times later mean no new input arrived.
         */
        public void copyLastRenderedFrame() {
            synchronized (buffer.mLastRenderedFrameReference) {
                long copyStartTime = SystemClock.elapsedRealtime();

                if (frameBuffer == null || frameBuffer.length != buffer.mLastRenderedFrameReference.length) {
                    if (Settings.DEBUG_LOGS) {
                        Timber.v("[FRAME_BUFFER] Allocating memory for slot " + id);
                    }
                    frameBuffer = new byte[buffer.mLastRenderedFrameReference.length];
                }

                System.arraycopy(buffer.mLastRenderedFrameReference, 0, frameBuffer, 0, buffer.mLastRenderedFrameReference.length);
                this.frameTime = buffer.mLastRenderedFrameTime;

                if (Settings.DEBUG_LOGS) {
                    Timber.v("[FRAME_BUFFER] Updating last YUV input buffer on slot " + id + ", it takes " + (SystemClock.elapsedRealtime() - copyStartTime) + " ms.");
                }
            }
        }
    }

    static class QueueThreadRunnable implements Runnable {
        final FrameBuffer buffer;

        /**
         * Held by run for the whole loop; stop() takes it only to wait until the loop has ended.
         */
        private Object stopMutex;
        private boolean stop;
        /**
         * The slot re-queued whenever a frame must be repeated.
         */
        private FrameSlot lastQueuedSlot;
        /**
         * Input timestamp of the first queued frame; every target time is measured from it.
         */
        private long firstFrameTime;
        /**
         * Count of entries queued so far, repeats included, which is also the index of the next
         * entry.
         */
        private long frameIndex;
        /**
         * Poll interval in milliseconds; pacing comes from the elapsed-time checks, not from this
         * sleep.
         */
        private final static int DEFAULT_DELAY_WAIT_FOR_NEXT_FRAME = 5;
        private static final long NO_TIME = -1;

        QueueThreadRunnable(FrameBuffer frameBuffer) {
            buffer = frameBuffer;
            stopMutex = new Object();
            stop = false;
            firstFrameTime = NO_TIME;
            frameIndex = 0;
            lastQueuedSlot = null;
        }

        // It is not synchronized by availableSlots because the getting free frame slot is called only in the queueThread
        // The rest of operations is thread sync and we do not need to sync it again
        private FrameSlot getFreeFrameSlot() {
            // Returns the lowest-id slot whose count is zero, or null when every slot is still
            // pending.
            int i = 0;
            while (i < buffer.availableSlots.size()) {
                if (buffer.availableSlots.get(i).getPendingEncode() == 0) {
                    return buffer.availableSlots.get(i);
                }
                i++;
            }
            return null;
        }

        // It is not synchronized by lastQueuedSlot because the enqueue frame slot is called only in the queueThread
        // The rest of operations is thread sync and we do not need to sync it again
        private void enqueueFrameSlot(FrameSlot slotToEnqueue) {
            RecordingReportHelper.queueFrame(slotToEnqueue.getFrameTime());

            if (Settings.DEBUG_LOGS) {
                Timber.v("[FRAME_BUFFER] Insert frame " + frameIndex + " from slot " + slotToEnqueue.getId() + " to the queue");
            }

            // Raising the count before adding means the slot is already marked busy by the time a
            // consumer can poll it.
            slotToEnqueue.incrementPendingEncode();
            buffer.mFrameQueue.add(slotToEnqueue);
            lastQueuedSlot = slotToEnqueue;
            frameIndex++;

            // The origin is the frame's input time, not the moment it was queued.
            if (firstFrameTime == NO_TIME) {
                firstFrameTime = slotToEnqueue.getFrameTime();
            }
        }

        // Looks at time diff between now and first frame.
        // We repeat last frame if the delay between frames is greater than alleged
        private void repeatPreviousFrameIfNeeded() {
            // Each repeat raises frameIndex, which moves the target later; for example, if the
            // thread slept past the times of entries n+1 and n+2, two repeats are queued before
            // the loop catches up.
            if (frameIndex != 0) {
                long diffTime = SystemClock.elapsedRealtime() - firstFrameTime;
                long targetTime = EncoderUtils.computePresentationTimeInMilliseconds(frameIndex + 1, buffer.fps);
                while (diffTime > targetTime) {
                    if (Settings.DEBUG_LOGS) {
                        Timber.v("[FRAME_BUFFER] Repeat last frame because thread sleep to much");
                    }
                    RecordingReportHelper.addRepeatedFrameBecauseQueueThreadSleepToMuch();
                    enqueueFrameSlot(lastQueuedSlot);

                    diffTime = SystemClock.elapsedRealtime() - firstFrameTime;
                    targetTime = EncoderUtils.computePresentationTimeInMilliseconds(frameIndex + 1, buffer.fps);
                }
            }
        }

        // Enqueues the last rendered frame once the presentation time of the current frame index has passed
        private void enqueueLastFrameIfMatchTime() {
            // The very first call always queues; afterwards a pass is skipped until elapsed time
            // passes the presentation time of the current index.
            boolean makeCopy = true;
            if (frameIndex != 0) {
                long diffTime = SystemClock.elapsedRealtime() - firstFrameTime;
                long targetTime = EncoderUtils.computePresentationTimeInMilliseconds(frameIndex, buffer.fps);
                if (diffTime <= targetTime) {
                    makeCopy = false;
                    if (Settings.DEBUG_LOGS) {
                        Timber.v("[FRAME_BUFFER] We skip this iteration for new frame because thread does not sleep enough");
                    }
                }
            }

            if (makeCopy) {
                FrameSlot slot = getFreeFrameSlot();

                if (slot != null) {
                    // Read before copying because the free slot returned may be lastQueuedSlot
                    // itself, and the copy would overwrite its time.
                    long lastQueuedFrameTime = (lastQueuedSlot == null) ? NO_TIME : lastQueuedSlot.getFrameTime();

                    slot.copyLastRenderedFrame();

                    // Same timestamp means setLastRenderedFrame was not called since the last
                    // copy; the frame is still queued and only reported as a repeat.
                    if (lastQueuedFrameTime != NO_TIME && lastQueuedFrameTime == slot.getFrameTime()) {
                        if (Settings.DEBUG_LOGS) {
                            Timber.v("[FRAME_BUFFER] Repeat last frame because there is no new input frame");
                        }
                        RecordingReportHelper.addRepeatedFrameBecauseNoNewInputFrame();
                    }
                } else {
                    if (Settings.DEBUG_LOGS) {
                        Timber.v("[FRAME_BUFFER] Repeat last frame because there is no free slot");
                    }
                    RecordingReportHelper.addRepeatedFrameBecauseNoFreeSlot();
                    // If all slots are busy we do not copy last frame, we add the last slot again
                    slot = lastQueuedSlot;
                }

                enqueueFrameSlot(slot);
            }
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            long sleepStartTime = NO_TIME;
            // Used only in the wake-up log.
            long frameDelay = EncoderUtils.computePresentationTimeInMilliseconds(1, buffer.fps);

            synchronized (stopMutex) {
                while (true) {
                    if (sleepStartTime != NO_TIME && Settings.DEBUG_LOGS) {
                        Timber.v("[FRAME_BUFFER] Wake up frameQueue thread. It was sleeping " + (SystemClock.elapsedRealtime() - sleepStartTime) + " ms. Target is " + frameDelay);
                    }

                    // Catch-up repeats run before the normal enqueue so missed indices are filled
                    // with the old frame ahead of the new one.
                    repeatPreviousFrameIfNeeded();

                    enqueueLastFrameIfMatchTime();

                    // Checked after enqueuing, so one more pass runs after stop is requested.
                    if (stop) {
                        if (Settings.DEBUG_LOGS) {
                            Timber.d("[FRAME_BUFFER] break queue loop");
                        }
                        break;
                    }

                    try {
                        if (Settings.DEBUG_LOGS) {
                            Timber.v("[FRAME_BUFFER] Sleep the frameQueue thread");
                        }
                        sleepStartTime = SystemClock.elapsedRealtime();
                        Thread.sleep(DEFAULT_DELAY_WAIT_FOR_NEXT_FRAME);
                    } catch (InterruptedException e) {
                        // Interruption is only logged; the loop keeps running until the stop flag
                        // is seen.
                        Timber.e("[FRAME_BUFFER] Something happen while sleep the frameQueue thread", e);
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Returns once run has released stopMutex, which happens only when the loop breaks.
         */
        public void stop() {
            if (Settings.DEBUG_LOGS) { Timber.d("[FRAME_BUFFER] stopFrameQueueThread wait until last frames is queued"); }
            stop = true;

            // Wait until the queue loop ends
            synchronized (stopMutex) {
                // We use it like a boolean semaphore
            }
            if (Settings.DEBUG_LOGS) { Timber.d("[FRAME_BUFFER] stopFrameQueueThread, no more frames will be queued"); }
        }
    }
}
