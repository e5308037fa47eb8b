package com.daltetro.heliumcore;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.daltetro.heliumcore.tracking.CrashAwareActivity;

import timber.log.Timber;

/**
 * Base activity that installs the layout's main_toolbar as the support action bar.
 */
abstract class MenuAwareBaseActivity extends CrashAwareActivity {

  private Toolbar mToolbar;

  /**
   * Configures the action bar, including the title, back arrow...
   *
   * @param title the title to display in the actionbar
   */
  protected final void configureActionBar(final String title) {
    // Needs a layout with R.id.main_toolbar to be set already, otherwise the toolbar is null.
    mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
    try {
      this.setSupportActionBar(mToolbar);
      final ActionBar actionBar = getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setTitle(title);
    } catch (Throwable e) {
      Timber.e(e,"Actionbar error in samsung devices");
    }
  }

  protected final Toolbar getToolbar(){
    return mToolbar;
  }

}
