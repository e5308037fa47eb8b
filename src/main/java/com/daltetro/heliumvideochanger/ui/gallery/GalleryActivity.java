/*
 * Hosts the media gallery: a tabbed, animated pager with one page per media filter, plus loading,
 * error and undo-delete frames. The folder, the filters and the starting page come from intent
 * extras, or from defaults when any extra is missing. The activity registers with
 * GalleryMediaManager and starts its setup task. It then switches the frames whenever the manager
 * reports a state change, and slides the undo bar according to the pending delete count. Share
 * actions coming from the pager are tracked and passed to the Facebook and YouTube managers, which
 * also receive the activity's lifecycle and result callbacks.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.commonlibraries.Utils;
import com.daltetro.commonlibraries.viewpagerutils.ViewPagerHackedScroller;
import com.daltetro.heliumcore.tracking.GaTrackedActionBarActivity;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.FacebookShareManager;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.share.YoutubeVideoShareHelper;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.VideoConstants;
import com.daltetro.youtubelibrary.YoutubeManager;
import com.daltetro.youtubelibrary.listeners.YoutubeMessageListener;
import com.astuetz.PagerSlidingTabStrip;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.List;

public class GalleryActivity extends GaTrackedActionBarActivity implements GalleryMediaManager.GalleryContentStateListener, GalleryPagerAdapter.GalleryMediaActionListener {

    /**
     * Passed to ViewPagerHackedScroller.hack in setupUI to slow down page transitions.
     */
    private static final int PAGER_ANIMATION_DURATION = 1000;
    /**
     * ObjectAnimator durations are in milliseconds, so the undo bar takes 200 ms to slide.
     */
    private static final int FRAME_UNDO_TRANSLATE_DURATION = 200;

    /**
     * getIntent writes these three keys. extractParameters reads them only when all three are
     * present.
     */
    private static final String EXTRA_GALLERY_PATH = "Gallery:path";
    private static final String EXTRA_GALLERY_FILTERS = "Gallery:filtergroup";
    private static final String EXTRA_GALLERY_INITIAL_PAGE = "Gallery:initial_page";


    private String galleryPath;
    private List<GalleryMediaFilter> activeFilters;
    private int initialPage;
    private JazzyViewPager viewPager;
    private View tabsOverlay;

    private View frameLoading;
    private View frameError;
    private View frameGallery;

    //deleting and undo
    private View frameUndo;
    private TextView undoTitle;
    /**
     * The vertical offset that moves the undo frame out of view. The frame starts there and
     * returns there when no delete is pending.
     */
    private float undoHeight;

    private FacebookShareManager facebookShareManager;
    private YoutubeManager youtubeManager;

    /**
     * The filter group is stored through the Serializable overload and read back with
     * getSerializableExtra, so both sides have to agree on that type.
     */
    public static Intent getIntent(Context context, String path, GalleryMediaFilterGroup galleryMediaFilterGroup, int initial_page) {
        Intent intent = new Intent(context, GalleryActivity.class);

        intent.putExtra(GalleryActivity.EXTRA_GALLERY_PATH, path);
        intent.putExtra(GalleryActivity.EXTRA_GALLERY_FILTERS, galleryMediaFilterGroup);
        intent.putExtra(GalleryActivity.EXTRA_GALLERY_INITIAL_PAGE, initial_page);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // extractParameters must run before setupUI, which reads galleryPath, activeFilters and
        // initialPage. The share managers are created here because onResume and onPause use them
        // straight away.
        super.onCreate(savedInstanceState);

        //make intent parameters meaningful
        extractParameters(getIntent());

        //UI setup
        setupUI(savedInstanceState == null);

        // Setup share: Facebook and YouTube
        configureShares(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //only show the print photos menu when it is enabled
        if (((HeliumVideoChangerApplication) getApplication()).shouldShowPrintPhotos()) {
            // When print photos is disabled, no menu is inflated, but returning true still reports
            // the menu as handled.
            getMenuInflater().inflate(R.menu.gallery_main_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean solved = false;
        // The print-photos flag is checked again here, so the item is handled only while the
        // feature is enabled. Any other item goes to the superclass.
        if (((HeliumVideoChangerApplication) getApplication()).shouldShowPrintPhotos() && item.getItemId() == R.id.print_photos_menu_item) {
            MaterialDialog dialog = new SafeMaterialDialog.Builder(this)
                    .content(R.string.gallery_dialog_print_photos_unselected)
                    .cancelable(true)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // The positive button only closes the dialog; it takes no further
                            // action.
                            dialog.cancel();
                        }
                    })
                    .build();

            dialog.show();

            solved = true;
        }
        if (!solved) {
            solved = super.onOptionsItemSelected(item);
        }
        return solved;
    }

    /************** life cycle and management **************/
    @Override
    protected void onResume() {
        super.onResume();
        // Both managers are created in onCreate, so they exist by the time any of these lifecycle
        // calls arrive.
        facebookShareManager.onResume();
        youtubeManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        facebookShareManager.onPause();
        youtubeManager.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        facebookShareManager.onActivityResult(requestCode, resultCode, data);
        youtubeManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the Facebook manager saves state. That bundle comes back to it through
        // configureShares on recreation.
        facebookShareManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager's listener methods are static. Removing this activity stops state and undo
        // callbacks from reaching a destroyed instance.
        GalleryMediaManager.removeListener(this);
        facebookShareManager.onDestroy();
    }

    @Override
    protected String getScreenName() {
        // The name the tracked base activity reports for this screen.
        return "Gallery";
    }

    /************** custom methods **************/
    private void configureShares(Bundle savedInstanceState) {
        // Facebook
        facebookShareManager = new FacebookShareManager();
        // savedInstanceState is null on first creation and holds the manager's saved data after a
        // recreation.
        facebookShareManager.onCreate(this, savedInstanceState);

        // YouTube
        youtubeManager = new YoutubeManager(this, "Helium Video Booth");
        // Messages from the YouTube manager are shown to the user as toasts.
        youtubeManager.setYoutubeMessageListener(new YoutubeMessageListener() {
            @Override
            public void onYoutubeMessage(String message) {
                ToastHelper.buildToast(GalleryActivity.this, message).show();
            }
        });
    }

    private void extractParameters(Intent intent) {
        //if empty intent we want all in the photo App
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey(EXTRA_GALLERY_PATH) ||
                !getIntent().getExtras().containsKey(EXTRA_GALLERY_FILTERS) || !getIntent().getExtras().containsKey(EXTRA_GALLERY_INITIAL_PAGE)) {
            // With no extras, or with any of the three missing, the gallery shows photos and
            // videos from the app's DCIM folder, starting on page 0.
            galleryPath = VideoConstants.PUBLIC_FOLDER_DCIM + "/" + ((MainApplication) getApplication()).getPublicFolderName();
            activeFilters = GalleryMediaFilterGroup.PHOTOS_AND_VIDEOS.getGalleryMediaFilters();
            initialPage = 0;
        } else {
            galleryPath = intent.getStringExtra(EXTRA_GALLERY_PATH);
            // This cast requires the extra to be a GalleryMediaFilterGroup.
            activeFilters = ((GalleryMediaFilterGroup) getIntent().getSerializableExtra(EXTRA_GALLERY_FILTERS)).getGalleryMediaFilters();
            initialPage = intent.getIntExtra(EXTRA_GALLERY_INITIAL_PAGE, 0);
        }
    }


    private void setupUI(boolean firstCreation) {
        //content view
        setContentView(R.layout.activity_gallery_yaycam);

        //setup actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        try {
            // Any error thrown while installing the toolbar is swallowed, and setup continues.
            setSupportActionBar(toolbar);
        } catch (Throwable err) {
            //ignore
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //setup view pager and tabs
        viewPager = (JazzyViewPager) findViewById(R.id.view_pager);
        // The activity serves as the adapter's action listener, so share and action-mode events
        // from the pages arrive at the onAction methods below.
        viewPager.setAdapter(new GalleryPagerAdapter(this, this.getSupportFragmentManager(), activeFilters, viewPager));
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
        // setPageMargin takes pixels, so pages sit 30 px apart.
        viewPager.setPageMargin(30);
        //we set an animation to the viewpager transition
        ViewPagerHackedScroller.hack(viewPager, PAGER_ANIMATION_DURATION);

        tabsOverlay = findViewById(R.id.tabs_overlay);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTabBackground(R.drawable.gallery_tabs_titles_button);
        tabs.setViewPager(viewPager);
        //we can only set the selected page in the first creation of the activity
        if (firstCreation) {
            // A recreated activity keeps the page the pager restores, instead of jumping back to
            // the page requested in the intent.
            viewPager.setCurrentItem(initialPage);
        }

        //setup loading and error frames
        frameLoading = findViewById(R.id.frame_loading);
        frameError = findViewById(R.id.frame_error);
        frameGallery = findViewById(R.id.frame_gallery);

        //setup deleting and undo frame
        frameUndo = findViewById(R.id.frame_undo);
        undoTitle = (TextView) findViewById(R.id.undo_title);
        undoHeight = Utils.convertDpToPixels(getResources().getDimension(R.dimen.status_delete_undo_height), this);
        // The undo frame starts shifted down by undoHeight, which keeps it hidden until a delete
        // is pending.
        frameUndo.setTranslationY(undoHeight);

        //special case: if there is only one page hide tabs
        if (activeFilters.size() == 1) {
            // With a single filter there is only one page, so the tab strip would have nothing to
            // switch between.
            findViewById(R.id.tabs_container).setVisibility(View.GONE);
        }

        // Draws the frames for the manager's current state before registering. The state-change
        // callback then keeps them in sync as setup progresses.
        updateUI();
        //wake up gallery media manager
        GalleryMediaManager.addListener(this);
        // firstCreation is passed along with the path and filters, so the setup task knows whether
        // this is a fresh start or a recreation.
        new GalleryMediaManager.SetupGalleryTask(galleryPath, activeFilters, firstCreation).execute();
    }

    private void updateUI() {
        // EMPTY and LOADING show the loading frame with the gallery frame visible beneath it.
        // ERROR shows only the error frame, and DONE shows only the gallery. Any other state
        // throws.
        switch (GalleryMediaManager.getState()) {
            case EMPTY:
            case LOADING:
                frameLoading.setVisibility(View.VISIBLE);
                frameError.setVisibility(View.INVISIBLE);
                //we need to populate gallery with the empty state so we can delete from there even with empty
                frameGallery.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                frameError.setVisibility(View.VISIBLE);
                frameLoading.setVisibility(View.INVISIBLE);
                frameGallery.setVisibility(View.INVISIBLE);
                break;
            case DONE:
                frameGallery.setVisibility(View.VISIBLE);
                frameLoading.setVisibility(View.INVISIBLE);
                frameError.setVisibility(View.INVISIBLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown GalleryManagerState");
        }
    }

    @Override
    public void onActionModeVisibilityChange(boolean visible) {
        // Guards against callbacks that arrive before setupUI has assigned the views.
        if (viewPager == null || tabsOverlay == null) return;

        if (visible) {
            // While action mode is visible, paging is locked and the overlay covers the tabs, so a
            // tap on them gives a message instead of switching pages.
            viewPager.setPagingEnabled(false);
            tabsOverlay.setVisibility(View.VISIBLE);
        } else {
            viewPager.setPagingEnabled(true);
            tabsOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActionShareFacebook(GalleryMediaObject object) {
        // Photos and videos go to different share calls and tracking events. Any other object type
        // is ignored, with no event and no share.
        if (object instanceof GalleryMediaPhoto) {
            TrackingWrap.get().trackEvent(GalleryActivity.this, new Event.Builder()
                    .name("Share picture")
                    .property("View", "Gallery")
                    .property("Share channel", "Facebook")
                    .build());
            facebookShareManager.sharePhoto(this, object.getFile());

        } else if (object instanceof GalleryMediaVideo) {
            TrackingWrap.get().trackEvent(GalleryActivity.this, new Event.Builder()
                    .name("Share video")
                    .property("View", "Gallery")
                    .property("Share channel", "Facebook")
                    .build());
            facebookShareManager.shareVideo(this, object.getFile());
        }
    }

    @Override
    public void onActionShareMessenger(GalleryMediaObject object) {
        if (object instanceof GalleryMediaPhoto) {
            TrackingWrap.get().trackEvent(GalleryActivity.this, new Event.Builder()
                    .name("Share picture")
                    .property("View", "Gallery")
                    .property("Share channel", "Facebook Messenger")
                    .build());
            facebookShareManager.sharePhotoInMessenger(this, object.getFile());

        } else if (object instanceof GalleryMediaVideo) {
            TrackingWrap.get().trackEvent(GalleryActivity.this, new Event.Builder()
                    .name("Share video")
                    .property("View", "Gallery")
                    .property("Share channel", "Facebook Messenger")
                    .build());
            facebookShareManager.shareVideoInMessenger(this, object.getFile());
        }
    }

    @Override
    public void onActionShareYoutube(GalleryMediaVideo video) {
        TrackingWrap.get().trackEvent(GalleryActivity.this, new Event.Builder()
                .name("Share video")
                .property("View", "My gallery")
                .property("Share channel", "YouTube")
                .build());
        // Hands the video, the YouTube manager, a fixed identifier string and this activity's
        // intent to the upload dialog helper.
        YoutubeVideoShareHelper.showCommunityYoutubeUploadDialog(this, youtubeManager, video.getFile(), "PLcVHFywSLziE8sjK-GKoVMEQUWWkZJ-ka", getIntent());
    }

    /************** Listener and callback methods **************/
    @Override
    public void onGalleryStateChanged(GalleryMediaManager.GalleryContentState state) {
        // The state argument is not used; updateUI reads the current state from
        // GalleryMediaManager instead.
        updateUI();
    }

    @Override
    public void onGalleryContentChanged() {
    }

    @Override
    public void onUndoDeleteStateChange(int deleteCount) {
        // For example, a count of 0 slides the bar back to undoHeight (hidden) and leaves the
        // title as it was. A count of 1 sets the singular title, and a count of 3 formats the
        // plural title with 3; both slide the bar to 0, fully visible.
        float translationY = 0;
        if (deleteCount == 0) {
            translationY = undoHeight;
        } else if (deleteCount == 1) {
            undoTitle.setText(getString(R.string.gallery_delete_undo_title_singular));
        } else {
            undoTitle.setText(getString(R.string.gallery_delete_undo_title_plural, deleteCount));
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(frameUndo, "translationY", translationY);
        objectAnimator.setDuration(FRAME_UNDO_TRANSLATE_DURATION);
        objectAnimator.start();
    }

    /************** onClick events **************/
    public void onErrorFinish(View v) {
        // Handler for the error frame: closes the gallery.
        finish();
    }

    public void onOverlayTabsTitlesClick(View v) {
        Toast.makeText(this, getString(R.string.overlay_gallery_tab_message), Toast.LENGTH_SHORT).show();
    }

    public void deleteUndo(View v) {
        // Asks the manager to restore the media that are still pending deletion.
        GalleryMediaManager.undoDeleteMedias();
    }

    /**
     * Deliberately empty: gives a view a click handler that takes no action.
     */
    public void doNothing(View v) {
        //do nothing on purpose
    }

}
