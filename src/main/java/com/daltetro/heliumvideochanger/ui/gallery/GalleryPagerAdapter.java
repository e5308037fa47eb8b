/*
 * Drives a paged gallery with one page per active filter. The adapter maps each pager position to
 * a filter, gets that page's fragment from GalleryMediaFragmentManager and gives each instantiated
 * page to the JazzyViewPager. Each GalleryFragment shows a grid of the media that
 * GalleryMediaManager holds for its filter. A tap plays an item, and a long press opens a
 * contextual action mode for deleting or printing several items. The fragment listens to
 * GalleryMediaManager between view creation and destruction and refreshes its grid when the
 * content changes. The host activity must implement GalleryMediaActionListener, which is told when
 * the action mode shows or hides.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daltetro.heliumcore.tracking.Tracking;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.vintage.R;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.ArrayList;
import java.util.List;

import ly.kite.KiteSDK;
import ly.kite.catalogue.Asset;

import timber.log.Timber;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * The list is used by reference, so position i is always filter i, and a change to the list
     * changes the page count.
     */
    private List<GalleryMediaFilter> activeFilters;
    private JazzyViewPager pager;

    public GalleryPagerAdapter(Context context, FragmentManager fm, List<GalleryMediaFilter> activeFilters, JazzyViewPager pager) {
        super(fm);
        this.context = context;
        this.activeFilters = activeFilters;
        this.pager = pager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Registers the page object with the JazzyViewPager under its position, so the pager can
        // find the page it animates there.
        pager.setObjectForPosition(obj, position);
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position asks GalleryMediaFragmentManager for the fragment of that filter rather
        // than building one here.
        return GalleryMediaFragmentManager.getFragment(activeFilters.get(position));
    }

    @Override
    public int getCount() {
        return activeFilters.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activeFilters.get(position).getTitle(context);
    }


    public static class GalleryFragment extends Fragment implements GalleryMediaManager.GalleryContentStateListener {

        /**
         * Bundle key for the filter, which is stored as a Serializable so the fragment can be
         * recreated with the same filter.
         */
        private static final String ARG_FILTER = "GalleryFragment:filter";

        public static GalleryFragment newInstance(GalleryMediaFilter filter) {
            GalleryFragment fragment = new GalleryFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_FILTER, filter);
            fragment.setArguments(args);
            return fragment;
        }

        GalleryMediaFilter filter;
        GalleryMediaActionListener actionListener;
        GalleryMediaAdapter galleryMediaAdapter;
        GridView galleryGridView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The filter comes from the arguments set in newInstance, so a fragment built without
            // newInstance fails here.
            filter = (GalleryMediaFilter) getArguments().getSerializable(ARG_FILTER);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            // onAttach runs before onCreateView, so actionListener is set before the adapter below
            // receives it.
            if (!(activity instanceof GalleryMediaActionListener)) {
                throw new IllegalStateException("Activity " + activity.getLocalClassName() + " must implement GalleryMediaActionListener interface");
            }

            this.actionListener = (GalleryMediaActionListener) activity;
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
            final ViewGroup galleryView = (ViewGroup) inflater.inflate(R.layout.gallery_tab, parent, false);

            galleryGridView = (GridView) galleryView.findViewById(R.id.grid_view);
            this.galleryMediaAdapter = new GalleryMediaAdapter(getActivity(), actionListener, galleryGridView, this.filter);
            galleryGridView.setAdapter(galleryMediaAdapter);

            galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions and GalleryMediaManager indices for this filter are assumed
                    // to match one to one.
                    GalleryMediaObject media = GalleryMediaManager.getMedia(filter, position);
                    media.play(getActivity(), "My gallery");
                }
            });

            // In this mode a long press starts the contextual action mode and further taps toggle
            // the checked state.
            galleryGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
            galleryGridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

                @Override
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                    updateActionModeTitle(mode);
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    MenuInflater inflater = mode.getMenuInflater();
                    // The menu with a print item is used only when the application says photo
                    // printing should be shown.
                    if(((HeliumVideoChangerApplication)getActivity().getApplication()).shouldShowPrintPhotos()) {
                        inflater.inflate(R.menu.gallery_contextual_menu_with_print, menu);
                    }else{
                        inflater.inflate(R.menu.gallery_contextual_menu, menu);
                    }
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Each prepare tells the activity the action mode is visible and switches the
                    // adapter into selection mode. onDestroyActionMode undoes both.
                    actionListener.onActionModeVisibilityChange(true);
                    updateActionModeTitle(mode);
                    galleryMediaAdapter.setSelectionMode(true);
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    boolean handled = false;
                    switch (item.getItemId()) {
                        case R.id.menu_contextual_delete:

                            // The checked list is built before mode.finish(), because finishing
                            // the modal action mode clears the grid's checked positions.
                            final List<GalleryMediaObject> toDelete = makeCheckedMediasList();
                            GalleryMediaManager.deleteMedias(filter, toDelete);
                            TrackingWrap.get().trackEvent(getActivity(), new Event.Builder()
                                    .name("Delete")
                                    .property("View", "Gallery")
                                    .property("Count", Tracking.computeReadableCount(toDelete.size(), Tracking.RangeGranularity.FIFTHS))
                                    .build());
                            mode.finish();
                            handled = true;
                            break;
                        case R.id.print_photos_menu_item:
                            final List<GalleryMediaObject> toPrint = makeCheckedMediasList();
                            try {
                                ArrayList<Asset> printingImages = new ArrayList<Asset>();
                                for (GalleryMediaObject mediaObject : toPrint) {
                                    // Each selected file becomes a Kite Asset built from its
                                    // absolute path, whether it is a photo or a video.
                                    printingImages.add(new Asset(mediaObject.getFile().getAbsolutePath()));
                                }
                                KiteSDK kiteSdk = KiteSDK.getInstance(getActivity(), "YOUR_KITE_API_KEY", KiteSDK.DefaultEnvironment.LIVE);
                                kiteSdk.startShopping(getActivity(), printingImages);

                                ToastHelper.buildToast(getActivity(), R.string.print_photos_toast).show();
                                TrackingWrap.get().trackEvent(getActivity(), new Event.Builder()
                                        .name("Print button click")
                                        .property("Comes from", "Gallery")
                                        .build());

                            } catch (Exception e) {
                                // Any failure while starting the Kite flow is only logged. The
                                // action mode is still finished below.
                                Timber.e(e, "Cannot initialize Kite");
                            }
                            mode.finish();
                            handled = true;
                            break;
                    }
                    // Menu items not matched above return false, so the system may handle them.
                    return handled;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    actionListener.onActionModeVisibilityChange(false);
                    galleryMediaAdapter.setSelectionMode(false);
                }

                private void updateActionModeTitle(ActionMode mode) {
                    // One checked item gives the singular title. Any other count, including zero,
                    // uses the plural string with the count, for example three items give the
                    // plural title filled with 3.
                    if (galleryGridView.getCheckedItemCount() == 1) {
                        mode.setTitle(getString(R.string.menu_gallery_delete_title_singular));
                    } else {
                        mode.setTitle(getString(R.string.menu_gallery_delete_title_plural, galleryGridView.getCheckedItemCount()));
                    }
                }
            });

            // Paired with removeListener in onDestroyView, so the manager only calls back while
            // this fragment has a view.
            GalleryMediaManager.addListener(this);

            return galleryView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();

            GalleryMediaManager.removeListener(this);

            // The adapter and grid are cleared with the view. The null checks in the callbacks and
            // in makeCheckedMediasList rely on this.
            this.galleryMediaAdapter = null;
            this.galleryGridView = null;
        }

        /**
         * @return a list of the {@link GalleryMediaObject}s checked in
         *         {@link #galleryGridView}.
         */
        final List<GalleryMediaObject> makeCheckedMediasList() {
            // Walks every media index for the filter and keeps those marked true in the grid's
            // checked positions. For example, with six items and positions 1 and 4 checked, it
            // returns media 1 and 4 in that order. Positions missing from the SparseBooleanArray
            // read as false. If there is no grid, the result is an empty list.
            List<GalleryMediaObject> checkedMedias = new ArrayList<>();
            if (galleryGridView != null) {
                SparseBooleanArray selectedItems = galleryGridView.getCheckedItemPositions();
                for (int position = 0; position < GalleryMediaManager.getMediasCount(filter); position++) {
                    if(selectedItems.get(position)) {
                        checkedMedias.add(GalleryMediaManager.getMedia(filter, position));
                    }
                }
            }
            return checkedMedias;
        }

        @Override
        public void onGalleryStateChanged(GalleryMediaManager.GalleryContentState state) {
            // The state and content change callbacks both just redraw the grid from
            // GalleryMediaManager's current data.
            if (galleryMediaAdapter != null) {
                galleryMediaAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onUndoDeleteStateChange(int count) {
            // doesn't do anything
        }

        @Override
        public void onGalleryContentChanged() {
            if (galleryMediaAdapter != null) {
                galleryMediaAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Callbacks the hosting activity must provide. onAttach enforces this by throwing
     * IllegalStateException.
     */
    public interface GalleryMediaActionListener {

        void onActionModeVisibilityChange(boolean visible);

        void onActionShareFacebook(GalleryMediaObject galleryMediaObject);

        void onActionShareYoutube(GalleryMediaVideo galleryMediaVideo);

        void onActionShareMessenger(GalleryMediaObject galleryMediaObject);

    }
}
