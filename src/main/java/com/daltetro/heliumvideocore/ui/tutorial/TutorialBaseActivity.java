/*
 * Runs a paged camera tutorial in which each page shows the live camera preview with its own video
 * effect. Subclasses supply the pager adapter and, for each page position, the effect group and
 * effect. Since swiping is disabled, nextFrame moves the pages, advancing one page or calling
 * onTutorialFinished on the last. Selecting a page refreshes the next/finish labels and reapplies
 * that page's effect. The camera and the preference listener are started in onResume and stopped
 * in onPause, and all the recording UI hooks from the base class are left empty.
 */
package com.daltetro.heliumvideocore.ui.tutorial;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.daltetro.commonlibraries.viewpagerutils.EnhancedViewPager;
import com.daltetro.commonlibraries.viewpagerutils.FadePageTransformer;
import com.daltetro.commonlibraries.viewpagerutils.ViewPagerHackedScroller;
import com.daltetro.heliumcore.io.test.TestsExecutor;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.VideoEffectOption;
import com.daltetro.heliumvideocore.video.BaseCameraActivity;
import com.daltetro.heliumvideocore.video.CameraView;
import com.daltetro.heliumvideocore.video.EffectView;
import com.daltetro.heliumvideocore.video.R;

import java.util.List;

/**
 * Base Activity for the tutorial. It implements some logic to show the right pages and functionality
 * to change the effect.
 */
public abstract class TutorialBaseActivity extends BaseCameraActivity {
  /**
   * Duration handed to the hacked scroller, so each page change runs as a slow transition under
   * FadePageTransformer.
   */
  private static int TUTORIAL_FADE_DURATION = 1500;

  private View nextLabel;
  private View finishLabel;
  private EnhancedViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stops here when the base class left mSettings null, since the rest of this setup relies on
    // it.
    if (mSettings == null) { return; }

    setContentView(R.layout.activity_tutorial);

    setupNativeApi();

    configureUi();

    // Runs the test suite only while the use count is at most 1: a count of 1 runs it, 2 skips it.
    if (ApplicationVersionHelper.getNumUses(this) <= 1) {
      TestsExecutor.execAllTests(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Camera and effect are set up again on every resume because onPause paused them; the current
    // page's effect is then reapplied.
    setupCameraWithEffects();
    updateVideoEffect();

    // We listen to changes related to the chosen effects
    mSettings.registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  protected void onPause() {
    // Undoes onResume in reverse order: the listener is removed first, then the camera is paused,
    // then the base class is paused.
    mSettings.unregisterOnSharedPreferenceChangeListener(this);

    pauseCameraWithEffects();

    super.onPause();
  }

  @Override
  protected boolean shouldApplyWatermark() {
    return false;
  }

  /**
   * The single View parameter fits an XML onClick handler; the view itself is not used.
   */
  public void nextFrame(View view) {
    if (isPagerOnLastPage()) {
      onTutorialFinished();
    } else {
      // Needs no bounds check: the last page is handled above, so currentItem + 1 is at most
      // getCount() - 1.
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
  }

  /**
   * Position is the pager item index, from 0 to getCount() - 1.
   */
  protected abstract VideoEffectGroup getVideoEffectGroup(int position);
  protected abstract VideoEffect getVideoEffect(int position);
  /**
   * Called by configureUi and again on every last-page check, so it should return an adapter whose
   * count stays the same across calls.
   */
  protected abstract PagerAdapter getPagerAdapter();
  protected abstract void onTutorialFinished();

  private void configureUi() {
    mCameraView = (CameraView) findViewById(R.id.cameraview);
    mEffectView = (EffectView) findViewById(R.id.effectview);
    mEffectView.setOnTouchListener(this);

    nextLabel = findViewById(R.id.tutorial_next);
    finishLabel = findViewById(R.id.tutorial_finish);

    viewPager = (EnhancedViewPager) findViewById(R.id.view_pager);

    viewPager.setAdapter(getPagerAdapter());
    viewPager.setPageTransformer(false, new FadePageTransformer());
    // With paging off, nextFrame is the only way the tutorial moves between pages.
    viewPager.setPagingEnabled(false);
    ViewPagerHackedScroller.hack(viewPager, TUTORIAL_FADE_DURATION);

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i2) {
      }

      @Override
      public void onPageSelected(int position) {
        updateNextLabelsVisibility();
        updateVideoEffect();
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  final void updateNextLabelsVisibility() {
    if (isPagerOnLastPage()) {
      nextLabel.setVisibility(View.GONE);
      finishLabel.setVisibility(View.VISIBLE);
    } else {
      nextLabel.setVisibility(View.VISIBLE);
      finishLabel.setVisibility(View.GONE);
    }
  }

  final void updateVideoEffect() {
    // Effect group and effect are both looked up by the same current item index, so the two
    // subclass methods must agree on page positions.
    setVideoEffectGroup(getVideoEffectGroup(viewPager.getCurrentItem()), getVideoEffect(viewPager.getCurrentItem()));
  }

  /**
   * Example: with 4 pages the items are 0 to 3, so only item 3 counts as the last page.
   */
  private boolean isPagerOnLastPage() {
    return viewPager.getCurrentItem() == getPagerAdapter().getCount() - 1;
  }

  /**
   * The tutorial shows no recording controls, so every base-class UI hook below does nothing.
   */
  @Override
  protected void updateUIonSetupVideo() {
    // Do nothing
  }

  @Override
  protected void updateUIonSetupVideoEffectOptions(List<VideoEffectOption> videoEffect) {
    // Do nothing
  }

  @Override
  protected void updateUIonSetupVideoEffect(VideoEffect effect) {
    // Do nothing
  }

  @Override
  protected void updateUIonSetupVideoEffectGroup(VideoEffectGroup group) {
    // Do nothing
  }

  @Override
  protected void updateUIonStartVideo() {
    // Do nothing
  }

  @Override
  protected void updateUIonTakePicture() {
    // Do nothing
  }

  @Override
  protected void updateUIonPauseVideo() {
    // Do nothing
  }

  @Override
  protected void updateUIonFinishRecordingVideo() {
    // Do nothing
  }

  @Override
  protected void updateUIonFinishRecordingVideoWithErrors() {
    // Do nothing
  }

  @Override
  protected void updateUIonStopVideo() {
    // Do nothing
  }
}
