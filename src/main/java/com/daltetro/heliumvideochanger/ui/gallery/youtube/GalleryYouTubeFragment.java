/*
 * Shows one tab of YouTube videos in a grid, selected by the `GalleryMediaFilter` passed through
 * `newInstance`. When `videosList` is empty, `onCreateView` starts loading. Two filters fetch a
 * fixed playlist with `GetYouTubeVideosTask`, whose result reaches `responseHandler`, and the
 * profile filter loads through `YoutubeManager` with a load listener. Both paths append
 * `GalleryMediaYouTube` items to `videosList`, the list the adapter shows, then call `updateUI` to
 * switch between the grid, loading frame and error frame. `onDestroyView` drops the view
 * references, and `updateUI` ignores later calls.
 */
package com.daltetro.heliumvideochanger.ui.gallery.youtube;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.daltetro.heliumcore.TipManager;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryMediaFilter;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryMediaManager;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.youtubelibrary.UserAccount;
import com.daltetro.youtubelibrary.YoutubeManager;
import com.daltetro.youtubelibrary.listeners.YoutubeLoadListener;
import com.daltetro.youtubelibrary.listeners.YoutubeMessageListener;
import com.daltetro.youtubelibrary.model.Library;
import com.daltetro.youtubelibrary.model.PlaylistType;
import com.daltetro.youtubelibrary.model.Video;
import com.daltetro.youtubelibrary.model.VideoData;
import com.daltetro.youtubelibrary.model.YouTubeListType;
import com.daltetro.youtubelibrary.services.GetYouTubeVideosTask;

import java.util.ArrayList;
import java.util.List;

public class GalleryYouTubeFragment extends Fragment {

    /**
     * Read from the arguments in `onCreate`, so it is null before then; `setUserVisibleHint`
     * checks for that.
     */
    GalleryMediaFilter filter;
    /**
     * Belongs to the fragment rather than the view, so it survives view destruction; the same
     * instance is given to each adapter, so appending and then calling `notifyDataSetChanged`
     * updates the grid.
     */
    List<GalleryMediaYouTube> videosList = new ArrayList<GalleryMediaYouTube>();
    GalleryYouTubeAdapter galleryYouTubeAdapter;
    private GridView galleryGridView;
    private View frameLoading;
    private View frameError;

    private static final String ARG_FILTER = "GalleryYouTubeFragment:filter";

    /**
     * Use this instead of the constructor, because `onCreate` reads the filter back from the
     * arguments bundle.
     */
    public static GalleryYouTubeFragment newInstance(GalleryMediaFilter filter) {
        GalleryYouTubeFragment fragment = new GalleryYouTubeFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter =  (GalleryMediaFilter) getArguments().getSerializable(ARG_FILTER);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.gallery_youtube_tab, container, false);

        galleryGridView = (GridView)  rootView.findViewById(R.id.grid_view_youtube);
        frameLoading = rootView.findViewById(R.id.frame_loading);
        frameError = rootView.findViewById(R.id.frame_error);
        // A new adapter is built for every view, over the list that already holds any loaded
        // videos.
        galleryYouTubeAdapter = new GalleryYouTubeAdapter(getActivity(), videosList);
        galleryGridView.setAdapter(galleryYouTubeAdapter);

        // Loading starts only while the list, which outlives the view, is still empty; a
        // recreated view shows the videos already loaded.
        if (videosList.isEmpty()) {
            getYouTubeVideos();
        } else {
            updateUI(GalleryMediaManager.GalleryContentState.DONE);
        }

        galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the shared list, and the filter supplies the view name used
                // by the play tracking event.
                galleryYouTubeAdapter.getItem(i).play(getActivity(), filter.getTrackingViewName());
            }
        });

        galleryGridView.setChoiceMode(GridView.CHOICE_MODE_NONE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks from the handler or load listener can arrive after this point; nulling these
        // makes `updateUI` skip them.
        galleryYouTubeAdapter = null;
        galleryGridView = null;
        frameLoading = null;
        frameError = null;
    }

    /**
     * EMPTY and ERROR share the error frame with a retry button, and LOADING and any other state
     * show the loading frame.
     */
    final void updateUI(GalleryMediaManager.GalleryContentState state) {
        // onDestroyView might be called when this is being called from the handler
        if (galleryGridView != null && frameLoading != null && frameError != null) {
            switch (state) {
                case EMPTY:
                case ERROR:
                    galleryGridView.setVisibility(View.GONE);
                    frameLoading.setVisibility(View.GONE);
                    frameError.setVisibility(View.VISIBLE);
                    ((TextView) frameError.findViewById(R.id.gallery_error_text)).setText(R.string.gallery_youtube_error);
                    // The error frame's close button acts as a retry: tapping it calls
                    // `getYouTubeVideos`, which shows LOADING and fetches again for the same
                    // filter.
                    Button closeButton = (Button)frameError.findViewById(R.id.error_close_button);
                    closeButton.setText(getResources().getString(R.string.youtube_video_button_error));
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getYouTubeVideos();
                        }
                    });
                    break;
                case DONE:
                    galleryGridView.setVisibility(View.VISIBLE);
                    frameLoading.setVisibility(View.GONE);
                    frameError.setVisibility(View.GONE);
                    break;
                case LOADING:
                default:
                    galleryGridView.setVisibility(View.GONE);
                    frameLoading.setVisibility(View.VISIBLE);
                    frameError.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Dispatches on the filter; a filter matching none of the three branches leaves the loading
     * frame showing and sends no request.
     */
    final void getYouTubeVideos() {
        updateUI(GalleryMediaManager.GalleryContentState.LOADING);
        if (filter.equals(GalleryMediaFilter.YOUTUBE_LATEST)) {
            // The task reports back through `responseHandler`, with either an error or a Library
            // in the message data.
            new GetYouTubeVideosTask(responseHandler, "PLcVHFywSLziE8sjK-GKoVMEQUWWkZJ-ka", YouTubeListType.PLAYLIST).execute();
        } else if (filter.equals(GalleryMediaFilter.YOUTUBE_TOP)) {
            new GetYouTubeVideosTask(responseHandler, "PLcVHFywSLziH0Qn3bayCNNZKEDw0CkIcr", YouTubeListType.PLAYLIST).execute();
        } else if (filter.equals(GalleryMediaFilter.YOUTUBE_PROFILE)) {
            // Messages reported by the manager are shown to the user as toasts.
            YoutubeManager youtubeManager = new YoutubeManager(getActivity(), "Helium Video Booth");
            youtubeManager.setYoutubeMessageListener(new YoutubeMessageListener() {
                @Override
                public void onYoutubeMessage(String message) {
                    ToastHelper.buildToast(getActivity(), message).show();
                }
            });

            youtubeManager.loadPlayList("PLcVHFywSLziH0Qn3bayCNNZKEDw0CkIcr", PlaylistType.UPLOADS, new YoutubeLoadListener() {
                @Override
                public void onLoadedVideos(List<VideoData> videoDatas) {
                    // An empty result goes to the EMPTY state, which shows the same error frame
                    // and retry button as a failure.
                    if (!videoDatas.isEmpty()) {
                        for(VideoData videoData : videoDatas){
                            // Each `VideoData` is converted into a `Video`, so items from this
                            // path and the playlist task share the `GalleryMediaYouTube` type.
                            Video video = new Video(videoData.getTitle(), videoData.getWatchUri(), videoData.getThumbsUri(), videoData.getDate(), videoData.getDuration(), videoData.getYouTubeId(), videoData.getViewCount(), videoData.getFavouriteCount(),"", "You");
                            videosList.add(new GalleryMediaYouTube(video));
                        }
                        // The adapter is null while no view exists; the list is still filled, so a
                        // recreated view shows these videos without loading again.
                        if (galleryYouTubeAdapter != null)
                            galleryYouTubeAdapter.notifyDataSetChanged();

                        updateUI(GalleryMediaManager.GalleryContentState.DONE);
                    } else {
                        updateUI(GalleryMediaManager.GalleryContentState.EMPTY);
                    }
                }
            });
        }
    }


    //add the videos coming from the youtube api request
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            // The data bundle carries an "Error" exception when the task failed; when it is
            // absent, the "Library" entry is read and its videos are appended.
            Exception error = (Exception) inputMessage.getData().get("Error");
            if (error == null) {
                Library library = (Library) inputMessage.getData().get("Library");
                for (Video video : library.getVideos()) {
                    videosList.add(new GalleryMediaYouTube(video));
                }
                if (galleryYouTubeAdapter != null)
                    galleryYouTubeAdapter.notifyDataSetChanged();
                updateUI(GalleryMediaManager.GalleryContentState.DONE);
            } else {
                updateUI(GalleryMediaManager.GalleryContentState.ERROR);
            }
        }
    };


    /**
     * This can be called before `onCreate` has set the filter or while no activity is attached, so
     * the null check skips the tip in those cases.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && filter != null) {
            if (filter.equals(GalleryMediaFilter.YOUTUBE_TOP)) {
                // The tip appears only for users who are not logged in and only when `TipManager`
                // allows it; `justShowedTip` records the showing so later `shouldShowTip` calls
                // can take it into account.
                if (!UserAccount.isLoggedIn(getActivity()) && TipManager.shouldShowTip(getActivity(), TipManager.Tip.UPLOAD_TO_YOUTUBE)) {
                    // SHOW ONLY IF USER IS NOT LOGGED YET
                    TipManager.createTip(getActivity(), R.string.youtube_tip_for_user_uploads_text, R.color.primary_app_color_lighter).show();
                    TipManager.justShowedTip(getActivity(), TipManager.Tip.UPLOAD_TO_YOUTUBE);
                }
            }
        }
    }
}
