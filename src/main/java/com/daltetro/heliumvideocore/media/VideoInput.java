/*
 * Prepares a video file for frame-by-frame processing on a background thread. It reads the
 * source's size, rotation and duration, then re-encodes the source to a temporary MP4. From that
 * copy it reads size and bitrate, counts the video samples to derive fps, and gets a
 * MediaCodecWrapper bound to the given Surface for the first track that wrapper accepts. Callers
 * construct the object, call computeVideoMetaData and read the getters only after the listener's
 * onCompletion; until then most fields hold -1. The task reference is kept so
 * cancelComputeMetaData can interrupt the run.
 */
package com.daltetro.heliumvideocore.media;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Surface;

import com.daltetro.heliumcore.io.Mpeg4EncoderFfmpeg;
import com.daltetro.heliumcore.io.MediaTransformationCallback;
import com.daltetro.heliumcore.model.Recording;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

class VideoInput {

	/**
	 * Called from onPostExecute on the main thread, once per run that finishes, with either
	 * onCompletion or onError.
	 */
	final VideoInputCompletionListener listener;
	final MediaExtractor mExtractor;
    final MediaMetadataRetriever mRetriever;
    /**
     * Stays null until getTrackNumber finds a track that MediaCodecWrapper accepts.
     */
    private MediaCodecWrapper mCodec = null;

    /**
     * -1 marks a value not yet computed; the original dimensions come from the source file, while
     * width and height come from the re-encoded temporary copy.
     */
    int originalWidth = -1;
    int originalHeight = -1;
    int width = -1;
    int height = -1;
    long durationMillis = -1;
    int numFrames = -1;
    int fps = -1;
    int bitrate = -1;
    /**
     * Read from the source metadata; stays 0 if metadata was never computed.
     */
    int rotation = 0;
    private int videoTrackNumber = -1;
    /**
     * Set by getTrackNumber to the last format it examined, which is the chosen track's format
     * when a track is found.
     */
    private MediaFormat mMediaFormat = null;
    private final Surface surface;
    /**
     * Temporary re-encoded copy created during computeVideoMetaData; later reads and getUri use it
     * rather than originalFile.
     */
    File tmpFile = null;
    final File originalFile;
    final Context context;

    /**
     * Non-null while a run is pending; onPostExecute clears it.
     */
    AsyncTask<Void, Void, Void> computeMetaDataAsyncTask = null;

    /**
     * Extract video data from originalFile to be drawn in outputSurface.
     * @param computeMetaDataCompletionListener Called when the meta data computation is finished.
     */
	public VideoInput(Context context, File originalFile, Surface outputSurface, VideoInputCompletionListener computeMetaDataCompletionListener) {
		this.context = context;
		this.originalFile = originalFile;
		this.surface = outputSurface;
		this.listener = computeMetaDataCompletionListener;
		this.mExtractor = new MediaExtractor();
		this.mRetriever = new MediaMetadataRetriever();
	}

	public int getOriginalWidth    (){ return originalWidth;	}
	public int getOriginalHeight   (){ return originalHeight;}
    public int getWidth 		   (){ return width;		 	}
	public int getHeight 		   (){ return height; 		}
	public int getNumFrames 	   (){ return numFrames; 	}
	public long getDurationMillis  (){ return durationMillis;	}
	public int getFps 	    	   (){ return fps;      	}
	public int getBitrate          (){ return bitrate;      	}
    public int getRotation         (){ return rotation;      	}
	public int getVideoTrackNumber	   (){ return videoTrackNumber;		}
	public MediaCodecWrapper getMediaCodec()           { return mCodec;         }
    public MediaFormat getMediaFormat  ()              { return mMediaFormat;   }
    /**
     * Meaningful only after computeVideoMetaData has assigned tmpFile.
     */
    public Uri getUri                  ()              { return Uri.fromFile(tmpFile); }
    public File getOriginalFile        ()              { return originalFile;   }

	public void computeVideoMetaData() {
		computeMetaDataAsyncTask = new AsyncTask<Void, Void, Void>() {
			
			// Written by the encoder callback and the catch blocks on the worker thread, then read
			// by onPostExecute on the main thread.
			Exception exception = null;
            ProcessStatus status = ProcessStatus.OK;
			
			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Metadata strings are parsed as numbers, so a missing key makes the parse
					// throw and lands in the generic catch below.
					mRetriever.setDataSource(context, Uri.fromFile(originalFile));
					originalWidth 		= Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
					originalHeight 		= Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    rotation 			= Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    durationMillis 		= Long.parseLong(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                    Recording.RecordingBuilder recording = new Recording.RecordingBuilder();
                    tmpFile = recording.newTmpScaledVideo(Recording.FileExtension.MP4);

                    Mpeg4EncoderFfmpeg mpeg4Encoder = new Mpeg4EncoderFfmpeg(context);

                    // Example: 1920x1080 gives isPortrait false and largeEnough true; 720x1280
                    // gives isPortrait true and largeEnough false, since neither side exceeds
                    // 1280.
                    boolean isPortrait = originalWidth<originalHeight;

                    boolean largeEnough = (originalWidth>1280 || originalHeight>1280);
                    mpeg4Encoder.encodeToMpeg4(originalFile, tmpFile, isPortrait, largeEnough, new MediaTransformationCallback() {
                        @Override
                        public void onTransformationSuccess(File tmpFile) {

                            Uri uriTmpFile = Uri.fromFile(tmpFile);

                            try {
                                // The extractor and retriever now point at the temporary copy, so
                                // width, height and bitrate describe the re-encoded video rather
                                // than the source.
                                mExtractor.setDataSource(context, uriTmpFile, null);
                                mRetriever.setDataSource(context, uriTmpFile);

                                width = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                height = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                bitrate = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));

                                int trackCount = mExtractor.getTrackCount();
                                // Set up the tracks.
                                for (int i = 0; i < trackCount; i++) {
                                    // Every track is deselected first so that the sample walk
                                    // below visits only the chosen video track and the count
                                    // leaves out audio samples.
                                    mExtractor.unselectTrack(i);
                                }
                                // getTrackNumber also stores mCodec and mMediaFormat as a side
                                // effect.
                                mExtractor.selectTrack(getTrackNumber(trackCount, mExtractor));

                                long presentationTime = 0;

                                // numFrames starts at -1 and is also incremented on the last pass,
                                // where getSampleTime returns -1, so the two offsets cancel: three
                                // samples take it through 0, 1 and 2 and leave it at 3.
                                while(presentationTime >= 0) {
                                    presentationTime = mExtractor.getSampleTime();
                                    numFrames++;
                                    mExtractor.advance();
                                }

                                // Both objects are final and released here, so one instance
                                // computes metadata only once.
                                mExtractor.release();
                                mRetriever.release();

                                // Uses the source duration; for example, 300 frames over 10000 ms
                                // gives 300 * 1000 / 10000 = 30.
                                fps = (int) (numFrames * 1000L / durationMillis);

                            } catch (IOException e) {
                                exception = e;
                                status = ProcessStatus.CREATING_VIDEO_INPUT_ERROR;
                                Timber.e(e, "Error computing video meta data.");
                            }
                        }
                    });
				} catch (InterruptedException e) {
                    // cancel(true) interrupts the worker thread; an InterruptedException from the
                    // encoder gets the same status but is logged as a warning.
                    exception = e;
                    status = ProcessStatus.CREATING_VIDEO_INPUT_ERROR;
                    Timber.w(e, "Canceled by the user.");
				} catch (Exception e) {
					exception = e;
					status = ProcessStatus.CREATING_VIDEO_INPUT_ERROR;
					Timber.e(e, "Error computing video meta data.");
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
                // Success depends only on exception, so status is still OK whenever onCompletion
                // is called.
                if(exception==null) {
                    listener.onCompletion();
                } else {
                    listener.onError(exception, status);
                }
                computeMetaDataAsyncTask = null;
			}
		};
		// An AsyncTask can execute only once, so each call builds a new task, and doInBackground
		// runs off the main thread.
		computeMetaDataAsyncTask.execute();
	}

    public void cancelComputeMetaData() {
        if(computeMetaDataAsyncTask!=null) {
            // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so neither
            // listener method fires and the field is not reset.
            computeMetaDataAsyncTask.cancel(true);
        }
    }



	/**
	 * Finds the first track of the extractor that can be decoded as video and sets up its codec.
	 * @return the index of the video track, or -1 if there is none
	 * @throws IOException in case of failure
	 */
	final int getTrackNumber(int trackCount, MediaExtractor extractor) throws IOException {
		// Tries each track in order until MediaCodecWrapper.fromVideoFormat returns a codec; if
		// none does, videoTrackNumber keeps its previous value, which is -1 on a fresh instance.
		for (int i = 0; i < trackCount; i++) {
			mMediaFormat = extractor.getTrackFormat(i);
			mCodec = MediaCodecWrapper.fromVideoFormat(mMediaFormat, surface);
			if (mCodec != null) {
				videoTrackNumber = i;
				break;
			}
		}
		return videoTrackNumber;
	}
	
	interface VideoInputCompletionListener {

		/**
		 * Callback called when the meta data has been completely computed.
		 */
		void onCompletion();

        /**
         * Callback called when the metadata computation fails.
         * @param e cause of the error.
         * @param status type of error.
         */
		void onError(Exception e, ProcessStatus status);
	}
}
