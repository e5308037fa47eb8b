/*
 * Runs the first-launch tutorial by plugging a fixed list of pages into TutorialBaseActivity. The
 * TutorialFrame enum sets the page order and each page's effect group and effect. The pager
 * adapter builds one TutorialFragment per enum constant, and each fragment inflates a layout
 * chosen by its frame. The base class asks for the adapter, effect group and effect by page
 * position; all three read from getEnabledFrames, so the page count and the effect lookups stay
 * aligned. When the tutorial ends, control passes to SplashActivity.goToApp and this activity
 * finishes.
 */
package com.daltetro.heliumvideochanger.ui.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltetro.heliumcore.util.ProcessingStateListener;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.ui.main.VideoEffectGroupListAdapter;
import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.ui.tutorial.TutorialBaseActivity;
import com.google.android.youtube.player.YouTubeIntents;

import java.util.Arrays;
import java.util.List;

public class TutorialActivity extends TutorialBaseActivity {

    /**
     * YouTube id of the sample video shown in the tutorial.
     */
    private static final String YOUTUBE_SAMPLE_ID = "BwjgfH2FvZc";
    private TutorialPagerAdapter tutorialPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The adapter is assigned before super.onCreate, so getPagerAdapter already returns it if
        // the base class asks for it while its own onCreate runs.
        tutorialPagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());

        super.onCreate(savedInstanceState);
    }

    @Override
    protected VideoEffectGroup getVideoEffectGroup(int position) {
        // The position is an index into getEnabledFrames, in declaration order. For example,
        // position 1 gives FRAME_CAMERA and therefore CUSTOMCOLORS. A position outside 0 to 3
        // throws IndexOutOfBoundsException.
        return TutorialFrame.getEnabledFrames().get(position).getVideoEffectGroup();
    }

    @Override
    protected VideoEffect getVideoEffect(int position) {
        // Uses the same index as getVideoEffectGroup. Position 0 gives NOOPERATION, and every
        // later page gives AGING.
        return TutorialFrame.getEnabledFrames().get(position).getVideoEffect();
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        return tutorialPagerAdapter;
    }

    @Override
    protected void onTutorialFinished() {
         // goToApp copies the extras of the intent that started this activity onto the
         // MainActivity intent. finish then removes the tutorial, so Back from the main screen
         // does not return to it.
         SplashActivity.goToApp(this);
         finish();
    }

    /**
     * Left empty because the tutorial pages have no music controls to reset.
     */
    @Override
    protected void updateUIonStopMusic() {}

    /**
     * Left empty because no tutorial page shows a processing state.
     */
    @Override
    protected void updateUIonProcessingStateChange(ProcessingStateListener.ProcessingState newState) {}

    @Override
    protected String getScreenName() {
        return "Tutorial";
    }

    /**
     * This enum is the central point of the tutorial structure. For every tutorial configuration
     * option, there is a frame and an enum entry here.
     */
    enum TutorialFrame {
        /**
         * The declaration order is the page order, because getEnabledFrames returns values().
         * Adding a constant adds a page, and it also needs a matching case in onCreateView.
         */
        FRAME_EFFECTS(VideoEffectGroup.NOOPERATION, VideoEffect.NOOPERATION),
        FRAME_CAMERA(VideoEffectGroup.CUSTOMCOLORS, VideoEffect.AGING),
        FRAME_SAMPLES(VideoEffectGroup.CUSTOMCOLORS, VideoEffect.AGING),
        FRAME_COMMUNITY(VideoEffectGroup.CUSTOMCOLORS, VideoEffect.AGING);

        /**
         * Set only by the constructor and read through the getters.
         */
        private VideoEffectGroup videoEffectGroup;
        private VideoEffect videoEffect;

        TutorialFrame(VideoEffectGroup videoEffectGroup, VideoEffect videoEffect) {
            this.videoEffectGroup = videoEffectGroup;
            this.videoEffect = videoEffect;
        }

        public VideoEffectGroup getVideoEffectGroup() {
            return videoEffectGroup;
        }

        public VideoEffect getVideoEffect() {
            return videoEffect;
        }

        /**
         * Returns the list of frames shown in the tutorial.
         */
        public static List<TutorialFrame> getEnabledFrames() {
            // Builds a new fixed-size list over a fresh values() array on each call, currently
            // four entries. Callers cannot add or remove frames through it.
            return Arrays.asList(values());
        }
    }

    /**
     * A fragment representing a section of the tutorial. In its life cycle, fragments are created and
     * destroyed by the PageAdapter, which serves as an adapter between the ViewPager and the Fragment.
     * Fragments must be public static classes (non-private), since the framework re-creates them via
     * reflection (e.g. when restoring the state of a {@link
     * android.support.v4.app.FragmentStatePagerAdapter}).
     */
    public static class TutorialFragment extends Fragment {
        /**
         * Tutorial frame identifier in the fragment bundle.
         */
        private static final String ARG_FRAME = "TutorialFragment:frame";

        /**
         * Read back from the arguments in onCreate, so it is also restored after the framework
         * recreates the fragment.
         */
        private TutorialFrame frame;

        /**
         * We should use this {@link TutorialFragment#newInstance(TutorialFrame)} method to create a
         * fragment, instead of using the constructor.
         */
        public static TutorialFragment newInstance(final TutorialFrame frame) {
            TutorialFragment fragment = new TutorialFragment();
            Bundle b = new Bundle();
            // An enum constant is Serializable, so the frame can be stored in the arguments bundle
            // and comes back as the same constant.
            b.putSerializable(ARG_FRAME, frame);
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            frame = (TutorialFrame) getArguments().getSerializable(ARG_FRAME);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Fails early here, so the casts to TutorialBaseActivity in the camera click listeners
            // cannot fail later.
            if (!(activity instanceof TutorialBaseActivity)) {
                throw new IllegalStateException("Activity " + activity.getLocalClassName()
                        + " must subclass TutorialBaseActivity");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            ViewGroup rootView = null;

            // Each of the four constants has its own case, so rootView is always assigned for a
            // valid frame.
            switch (frame) {
                case FRAME_EFFECTS:
                    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_frame_effects, container, false);

                    ListView groupsList = (ListView) rootView.findViewById(R.id.effects_list);
                    ListView effectsList = (ListView) rootView.findViewById(R.id.options_list);
                    
                    // The adapter receives the visible groups together with the effects list view,
                    // and null as the last argument.
                    VideoEffectGroupListAdapter groupListAdapter = new VideoEffectGroupListAdapter(
                            getActivity(),
                            VideoEffectGroupProvider.getVisibleVideoGroups(),
                            effectsList,
                            null);
                    groupsList.setAdapter(groupListAdapter);

                    // Only the group list is shown on this page: the effects list, the right menu
                    // and the left menu background are turned off.
                    effectsList.setVisibility(View.GONE);
                    groupsList.setVerticalScrollBarEnabled(false);
                    
                    rootView.findViewById(R.id.left_menu).setBackgroundResource(R.drawable.fill_transparent);
                    rootView.findViewById(R.id.right_menu).setVisibility(View.GONE);

                    break;
                case FRAME_CAMERA:
                    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_frame_camera, container, false);
                    // Both camera buttons only move to the next page through nextFrame(null).
                    // Neither opens a camera.
                    rootView.findViewById(R.id.camera_pic_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TutorialBaseActivity) getActivity()).nextFrame(null);
                        }
                    });
                    rootView.findViewById(R.id.camera_video_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TutorialBaseActivity) getActivity()).nextFrame(null);
                        }
                    });
                    break;
                case FRAME_SAMPLES:
                    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_frame_samples, container, false);
                    rootView.findViewById(R.id.play_button_sample).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds an intent that plays the sample video in the YouTube app, in
                            // full screen and without finishing when the video ends.
                            Intent intentWithExtras = YouTubeIntents.createPlayVideoIntentWithOptions(
                                    getActivity(),
                                    YOUTUBE_SAMPLE_ID, true, false);
                            // startActivity throws when no installed app handles the YouTube
                            // intent. In that case the catch opens the watch URL with ACTION_VIEW,
                            // for example in a browser.
                            try {
                                startActivity(intentWithExtras);
                            } catch (Throwable t) {
                                // When there's no YouTube player available
                                Intent intentWithHtml = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://www.youtube.com/watch?v=" + YOUTUBE_SAMPLE_ID));
                                startActivity(intentWithHtml);
                            }
                        }
                    });
                    
                    break;
                case FRAME_COMMUNITY:
                    rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_frame_community, container, false);
                    break;
            }

            return rootView;
        }
    }

    /**
     * Declared as a non-static inner class, so it is created inside onCreate with the activity's
     * support fragment manager.
     */
    class TutorialPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * @see FragmentStatePagerAdapter#FragmentStatePagerAdapter(android.support.v4.app.FragmentManager)
         */
        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment for the frame at that position.
            // FragmentStatePagerAdapter decides when to call it and when to destroy pages.
            return TutorialFragment.newInstance(TutorialFrame.getEnabledFrames().get(position));
        }

        @Override
        public int getCount() {
            // Returns four, taken from the enum, so adding a frame changes the page count with no
            // other edit here.
            return TutorialFrame.getEnabledFrames().size();
        }
    }
}
