/*
 * Reads a folder path and a file name from the launch intent, lists that folder newest first, and
 * pages through its loadable media full screen, opening at the named file. onCreate checks the
 * extras first. It then builds the media list, which also sets the start position, and hands that
 * list to the adapter. Each page fragment receives only its file's absolute path and rebuilds the
 * media object itself. It then shows a tappable video thumbnail, a zoomable image, or nothing if
 * loading fails.
 */
package com.daltetro.heliumvideochanger.ui.imageviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltetro.heliumcore.tracking.GaTrackedFragmentActivity;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryMediaObject;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryMediaVideo;
import com.daltetro.heliumvideochanger.ui.widget.TouchImageView;
import com.daltetro.heliumvideochanger.vintage.R;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/**
 * Shows the media files of a folder in a full-screen {@link JazzyViewPager}, starting at a given file.
 */
public class FullScreenImageViewerActivity extends GaTrackedFragmentActivity {
    /**
     * Keys for the two extras that startActivity writes and extractParameters requires; if either
     * is missing, the activity finishes.
     */
    private static final String EXTRA_FOLDER_PATH = "folder_path";
    private static final String EXTRA_FILE_NAME = "file_name";

    private JazzyViewPager viewPager;
    private String fileName;
    private String folderPath;
    /**
     * Index in the built media list of the kept file whose name equals fileName; it stays 0 when
     * nothing matches, so the pager opens on the first page.
     */
    private int position;

    /**
     * Starts a new instance of the activity {@link FullScreenImageViewerActivity}. The context MUST NOT be null.
     *
     * @param context the context to start the activity
     * @param file the file you want to preview in the ViewPager and all the files of the directory
     */
    public static void startActivity(Context context, File file) {
        // Only the file's name and its parent's absolute path are sent, so the viewer lists the
        // whole folder again; the file must therefore have a parent path.
        Intent intent = new Intent(context, FullScreenImageViewerActivity.class);
        intent.putExtra(EXTRA_FILE_NAME, file.getName());
        intent.putExtra(EXTRA_FOLDER_PATH, file.getParentFile().getAbsolutePath());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On false, extractParameters has already called finish(), so no layout is set and no
        // files are listed.
        if (extractParameters(getIntent())) {
            setContentView(R.layout.activity_fullscreen_view);
            viewPager = (JazzyViewPager) findViewById(R.id.view_pager);
            FullScreenAdapter adapter = new FullScreenAdapter(getSupportFragmentManager(),
                    getGalleryMediaObjectList(), viewPager);
            viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
            viewPager.setAdapter(adapter);
            // This must come after the adapter is built, because position is only assigned while
            // getGalleryMediaObjectList runs as an argument to the adapter constructor.
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected String getScreenName() {
        return "Full Screen Gallery";
    }

    private boolean extractParameters(Intent intent) {
        boolean isCorrect = false;

        // The presence check uses getIntent() while the values come from the parameter; onCreate
        // passes getIntent(), so both are the same intent.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_FILE_NAME)
                && getIntent().getExtras().containsKey(EXTRA_FOLDER_PATH)) {
            fileName = intent.getStringExtra(EXTRA_FILE_NAME);
            folderPath = intent.getStringExtra(EXTRA_FOLDER_PATH);
            isCorrect = true;
        } else {
            Timber.e("Error, activity will finish. Did you use the static method startActivity() to start this Activity?");
            finish();
        }

        return isCorrect;
    }

    /**
     * Lists the folder, sorts it newest first and converts each file, dropping any that fail, so
     * position counts only kept files; for example, with files c, b, a (newest first) where b
     * fails, the list is [c, a] and fileName "a" gives position 1.
     */
    private List<GalleryMediaObject> getGalleryMediaObjectList() {
        ArrayList<GalleryMediaObject> galleryDataList = new ArrayList<>();
        GalleryMediaObject mediaObject = null;

        // Get list of files
        File folder = new File(this.folderPath);
        File[] files = null;
        // A missing path or a plain file leaves files null, which leads to the error dialog branch
        // and an empty list.
        if (folder.exists() && folder.isDirectory()) {
            files = folder.listFiles();
        }

        if (files != null) {
            // listFiles() returns null for an unreadable directory, which is handled by the
            // error dialog below.
            List<File> listOfFiles = Arrays.asList(files);

            //sort them by last modified date
            Collections.sort(listOfFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Comparing o2 to o1 gives descending order: with o1 at 100 and o2 at 200, the
                    // result is positive, so o2, the newer file, sorts first.
                    return new Long(o2.lastModified()).compareTo(o1.lastModified());
                }
            });

            for (File child : listOfFiles) {
                // The reset is needed because a throwing createFromFile leaves the variable
                // untouched, and the previous file's object would otherwise be added a second
                // time.
                mediaObject = null;
                try {
                    mediaObject = GalleryMediaObject.createFromFile(child);
                } catch (Throwable e) {
                    // Files that cannot be loaded are skipped
                }
                if (mediaObject != null) {
                    galleryDataList.add(mediaObject);
                    if (mediaObject.getFile().getName().equals(fileName)) {
                        // size() - 1 is the index of the object just added, so this is its page
                        // index in the pager.
                        position = galleryDataList.size() - 1;
                    }
                }
            }

            // The empty list is still returned and set on the adapter, so the pager shows no pages
            // and only the toast explains why.
            if (galleryDataList.isEmpty()) {
                ToastHelper.buildToast(getApplicationContext(),
                        getResources().getString(R.string.toast_message_gallery_empty)).show();
            }
        } else {
            // Shown when the folder path does not exist, is not a directory or cannot be listed;
            // the returned list is empty.
            new SafeMaterialDialog.Builder(this)
                    .content(getResources().getString(R.string.error_loading_files_full_screen_image_viewer))
                    .positiveText(android.R.string.ok).positiveColorRes(R.color.primary_app_color).cancelable(false)
                    .build().show();
        }

        return galleryDataList;
    }

    /**
     * Serves one page per media object in list order, each page a new FullScreenFragment built
     * from the object at that index.
     */
    class FullScreenAdapter extends FragmentStatePagerAdapter {

        private List<GalleryMediaObject> mediaObjectList;
        private JazzyViewPager pager;

        public FullScreenAdapter(final FragmentManager fragmentManager, final List mediaObjectList,
                final JazzyViewPager pager) {
            super(fragmentManager);
            this.mediaObjectList = mediaObjectList;
            this.pager = pager;
        }

        @Override
        public Fragment getItem(final int position) {
            final GalleryMediaObject mediaObject = mediaObjectList.get(position);
            return FullScreenFragment.newInstance(mediaObject);

        }

        @Override
        public int getCount() {
            return mediaObjectList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // Every fragment returned, whether new or restored by the superclass, is registered
            // with the pager under its position for JazzyViewPager's page transitions.
            pager.setObjectForPosition(obj, position);
            return obj;
        }
    }

    /**
     * Must stay public and static with a no-arg constructor so the framework can recreate it from
     * its arguments alone.
     */
    public static class FullScreenFragment extends Fragment {

        private static final String ARG_MEDIA_OBJECT_PATH = "media_object_path";

        GalleryMediaObject mediaObject = null;

        public static FullScreenFragment newInstance(GalleryMediaObject mediaObject) {

            FullScreenFragment fragment = new FullScreenFragment();

            Bundle args = new Bundle();
            // Only the absolute path is stored, so a recreated fragment rebuilds its media object
            // from disk in onCreate.
            args.putString(ARG_MEDIA_OBJECT_PATH, mediaObject.getFile().getAbsolutePath());
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (getArguments() != null && getArguments().getString(ARG_MEDIA_OBJECT_PATH) != null) {
                try {
                    // The file is loaded again here and may fail even though it loaded while the
                    // list was built; any failure leaves mediaObject null.
                    mediaObject = GalleryMediaObject.createFromFile(new File(getArguments().getString(ARG_MEDIA_OBJECT_PATH)));
                } catch (Throwable e) {
                    Timber.e(e, "Something wrong happen creating GalleryMediaObject");
                    mediaObject = null;
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LayoutInflater lInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewLayout = lInflater.inflate(R.layout.layout_fullscreen_image, container, false);

            ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);
            TouchImageView touchImgDisplay = (TouchImageView) viewLayout.findViewById(R.id.touchImgDisplay);
            ImageView videoIcon = (ImageView) viewLayout.findViewById(R.id.video_icon);

            // With no media object, all three views are hidden and the page is left blank.
            if (mediaObject == null) {
                // Hide views
                imgDisplay.setVisibility(View.GONE);
                videoIcon.setVisibility(View.GONE);
                touchImgDisplay.setVisibility(View.GONE);
            } else if (mediaObject instanceof GalleryMediaVideo) {
                // Videos show their thumbnail in the plain ImageView with the video icon over it,
                // and tapping the thumbnail plays the video.
                mediaObject.setThumbnailImage(getActivity(), imgDisplay);
                // Show correct views
                imgDisplay.setVisibility(View.VISIBLE);
                videoIcon.setVisibility(View.VISIBLE);
                touchImgDisplay.setVisibility(View.GONE);
                // Play video
                imgDisplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mediaObject.play(getActivity(), "My gallery");
                    }
                });

            } else {
                // Images go into the TouchImageView, and the plain image and video icon are
                // hidden.
                mediaObject.setThumbnailImage(getActivity(), touchImgDisplay);
                // hide views
                imgDisplay.setVisibility(View.GONE);
                videoIcon.setVisibility(View.GONE);
                touchImgDisplay.setVisibility(View.VISIBLE);
            }

            return viewLayout;
        }
    }
}
