package com.daltetro.heliumcore;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.daltetro.core.invitefriends.InviteFriendsActivity;
import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.util.ApplicationHelper;
import com.daltetro.heliumcore.util.ContactSupportHelper;
import com.daltetro.heliumcore.util.RateMeHelper;
import com.daltetro.rateme.RateMeDialogTimer;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Android {@link android.app.Activity} extending {@link MenuAwareBaseActivity} and implementing the drawer menu
 */
public abstract class MenuAwareMainActivity extends MenuAwareBaseActivity {

  /**
   * Set only by configureMenuDrawer, which must run before onPostCreate, options selection or
   * configuration changes, or these calls fail on null.
   */
  private ActionBarDrawerToggle drawerToggle;

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // The paid menu is shown only when the NO_ADS feature is purchased.
    if(InAppManager.isFeaturePurchased(this, Constants.InApp.NO_ADS)){
      getMenuInflater().inflate(R.menu.main_paid, menu);
    }else{
      getMenuInflater().inflate(R.menu.main, menu);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    boolean result = true;
    // The drawer toggle gets the item first, so the home button opens and closes the drawer
    // instead of running the actions below.
    if (!drawerToggle.onOptionsItemSelected(item)) {
      if (item.getItemId() == R.id.action_list_sounds_activity) {
        startListSoundsActivity();
      } else if (item.getItemId() == R.id.action_inapp_activity) {
        startInAppActivity();
      } else {
        result = super.onOptionsItemSelected(item);
      }
    }
    return result;
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Syncs the toggle indicator with the drawer state, which may have been restored after
    // onCreate.
    drawerToggle.syncState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    drawerToggle.onConfigurationChanged(newConfig);
  }

  /**
   * Configures the main activity actionbar, including the button layouts
   *
   * @param callsBtn the calls toogle button
   * @param smsBtn the sms toggle button
   * @param microphoneBtn the microphone toggle button
   * @param changeVoiceBtn the change voice button
   */
  protected void configureActionBarMain(Button callsBtn, Button smsBtn, Button microphoneBtn, Button changeVoiceBtn){
    TypedValue tv = new TypedValue();
    // When the theme has no actionBarSize, the buttons keep their layout sizes but the visibility
    // rules below still apply.
    if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      int actionBarHeight = TypedValue.complexToDimensionPixelSize(
          tv.data, getResources().getDisplayMetrics());

      // getDimension returns pixels; the cast truncates fractions toward zero.
      int buttonMarginPx = (int) getResources().getDimension(R.dimen.balloon_button_margin);

      // Resize and set the buttons margins
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) callsBtn.getLayoutParams();
      // Buttons fill the bar height minus top and bottom margins; for example a 56px bar with 8px
      // margins gives 40px.
      params.height = actionBarHeight - (buttonMarginPx * 2);
      params.rightMargin = buttonMarginPx;
      params.leftMargin = buttonMarginPx;
      params.bottomMargin = buttonMarginPx;
      params.topMargin = buttonMarginPx;
      callsBtn.setLayoutParams(params);

      params = (ViewGroup.MarginLayoutParams) smsBtn.getLayoutParams();
      params.height = actionBarHeight - (buttonMarginPx * 2);
      params.rightMargin = buttonMarginPx;
      params.leftMargin = buttonMarginPx;
      params.bottomMargin = buttonMarginPx;
      params.topMargin = buttonMarginPx;
      smsBtn.setLayoutParams(params);

      params = (ViewGroup.MarginLayoutParams) microphoneBtn.getLayoutParams();
      params.height = actionBarHeight - (buttonMarginPx * 2);
      params.rightMargin = buttonMarginPx;
      params.leftMargin = buttonMarginPx;
      params.bottomMargin = buttonMarginPx;
      params.topMargin = buttonMarginPx;
      microphoneBtn.setLayoutParams(params);

      params = (ViewGroup.MarginLayoutParams) changeVoiceBtn.getLayoutParams();
      params.height = actionBarHeight - (buttonMarginPx * 2);
      // This button's margins are 10px smaller than the others, so it comes out slightly larger; a
      // margin under 10px goes negative.
      params.rightMargin = buttonMarginPx-10;
      params.leftMargin = buttonMarginPx-10;
      params.bottomMargin = buttonMarginPx-10;
      params.topMargin = buttonMarginPx-10;
      changeVoiceBtn.setLayoutParams(params);

      Timber.i("Height changed to "+(actionBarHeight)+"px");
    } else {
      Timber.w("Could not get actionBarSize, using the default height...");
    }

    // Hide the actionbar upgrade button if user unlocked prod features
    if(InAppManager.isFeaturePurchased(this, Constants.InApp.NO_ADS) || InAppManager.isFeaturePurchased(
        this,
        Constants.InApp.VIDEO_SUPPORT)){
      // smsBtn is hidden here as the upgrade button, after either purchase or when the app hides
      // the in-app screen.
      smsBtn.setVisibility(View.GONE);
    }

    if(((BaseApplication)getApplication()).hideInAppActivity()){
      smsBtn.setVisibility(View.GONE);
    }
  }

  /**
   * Configures the side menu drawer
   *
   * @param mDrawerLayout the base menu drawer layout
   * @param drawerList the list to display in the drawer layout
   */
  protected void configureMenuDrawer(final DrawerLayout mDrawerLayout, final ListView drawerList){

    /* Set up menu drawer*/
    drawerToggle = new ActionBarDrawerToggle(this,
        mDrawerLayout,
        0,
        0) {
      @TargetApi(Build.VERSION_CODES.HONEYCOMB)
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Invalidates the options menu when the drawer closes, so it is rebuilt for the new drawer
        // state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          invalidateOptionsMenu();
        } else {
          supportInvalidateOptionsMenu();
        }
      }

      @TargetApi(Build.VERSION_CODES.HONEYCOMB)
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Same refresh when the drawer opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          invalidateOptionsMenu();
        } else {
          supportInvalidateOptionsMenu();
        }
      }
    };

    mDrawerLayout.setDrawerListener(drawerToggle);

    final ArrayList<NavDrawerListAdapter.NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerListAdapter.NavDrawerItem>();
    final String[] navMenuTitles = getResources().getStringArray(R.array.nav_drawer_icons_text);
    final TypedArray navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);


    for (int i = 0; i < navMenuTitles.length; i++) {
      // Titles and icons are matched by index; a missing icon gives -1, and an icon array shorter
      // than the title array gives -1 for the extra titles.
      navDrawerItems.add(new NavDrawerListAdapter.NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
    }
    // The TypedArray must be recycled after use; the icon ids were already copied out.
    navMenuIcons.recycle();


    drawerList.setAdapter(new NavDrawerListAdapter(getApplicationContext(),
        navDrawerItems));
    drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the in-app activity is hidden, the list starts at the third drawer action
        if(((BaseApplication) getApplication()).hideInAppActivity()) {
          // Shifts the position by two because the hidden layout drops the first two actions;
          // position 0 then maps to action 2, copy link.
          doMenuDrawerAction(position+2);
        } else {
          doMenuDrawerAction(position);
        }
        // The drawer closes after every click, including positions that match no action.
        mDrawerLayout.closeDrawer(drawerList);
      }
    });
  }

  /**
   *  Starts {@link RecordingsListActivity} from onClick event
   *
   * @param v view where the event was clicked
   */
  public void startListSoundsActivityOnClick(View v) {
    startListSoundsActivity();
  }

  /**
   *  Starts {@link RecordingsListActivity}
   */
  protected void startListSoundsActivity() {
    startActivity(new Intent(this, RecordingsListActivity.class));
  }

  /**
   *  Starts {@link InAppProductListActivity} from onClick event
   *
   * @param v the view where the event was clicked
   */
  public void startInAppActivityOnClick(View v) {
    startInAppActivity();
  }

  /**
   *  Starts {@link InAppProductListActivity}
   */
  protected void startInAppActivity() {
    Intent intent = new Intent(MenuAwareMainActivity.this, InAppProductListActivity.class);
    intent.putExtra("comesFrom", "Actionbar button");
    startActivity(intent);
  }

  /**
   * Invokes an action based on the click on the menu drawer
   * {@code 0} pro features
   * {@code 1} share app
   * {@code 2} copy link
   * {@code 3} redeem coupon
   * {@code 4} contact us
   * {@code 5} rate the app
   *
   * @param itemDrawerClicked the number of item selected
   */
  final void doMenuDrawerAction(int itemDrawerClicked) {
    // The position-to-action mapping must match the order of R.array.nav_drawer_icons_text;
    // unknown positions do nothing.
    switch (itemDrawerClicked) {
      // The case 0 event carries the property "Invite friends", the same value as case 1.
      case 0:
        //Track Event
        TrackingWrap.get().trackEvent(
            this,
            new Event.Builder()
                .name("PRO features")
                .property("Button", "Invite friends")
                .build()
        );
        actionShowProFeatures();
        break;
      case 1:
        //Track Event
        TrackingWrap.get().trackEvent(
            this,
            new Event.Builder()
                .name("Share App")
                .property("Button", "Invite friends")
                .build()
        );
        actionShareApp();
        break;
      case 2:
        //Track Event
        TrackingWrap.get().trackEvent(
            this,
            new Event.Builder()
                .name("Share App")
                .property("Button", "Copy link")
                .build()
        );
        actionCopyLink();
        break;
      case 3:
        actionRedeemCoupon();
        break;
      case 4:
        TrackingWrap.get().trackEvent(
            this,
            new Event.Builder()
                .name("Contact us")
                .build()
        );
        actionContactUs();
        break;
      case 5:
        // false is passed here, while onStart passes true when the rate dialog is triggered by the
        // timer.
        RateMeHelper.showDialogRateMe(this, false);
        break;
      default:
        break;
    }
  }

  /**
   * Starts {@link InviteFriendsActivity}
   */
  private void actionShareApp() {
    startActivity(new Intent(this, InviteFriendsActivity.class));
  }

   /**
   * Copies the market URL (non-deep URL) to allow the user to paste it wherever
   * s/he needs: forums, posting in their own blogs, forwarding it to friends,...
   */
  private void actionCopyLink() {
    ApplicationHelper.setTextInClipboard(this, getString(R.string.market_url), "Market url", getString(R.string.toast_after_copy_url));
  }

  /**
   * Starts {@link InAppProductListActivity} from the menu drawer
   */
  private void actionShowProFeatures() {
    Intent intent = new Intent(this, InAppProductListActivity.class);
    // The comesFrom extra separates the menu entry from the actionbar button, which sends
    // "Actionbar button".
    intent.putExtra("comesFrom", "Menu");
    startActivity(intent);
  }

  /**
   * Starts {@link CouponValidationActivity} when clicked on menu drawer.
   */
  private void actionRedeemCoupon(){
    startActivity(new Intent(this, CouponValidationActivity.class));
  }

  private void actionContactUs() {
    ContactSupportHelper.startContactSupportIntent(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registers this start with the rate dialog timer before checking whether the dialog is due.
    RateMeDialogTimer.onStart(this);
    // The dialog is shown only when the timer thresholds of 10 and 10 are met and the in-app
    // screen is not hidden.
    if (RateMeDialogTimer.shouldShowRateDialog(this, 10, 10) && !((BaseApplication)getApplication()).hideInAppActivity()) {
      RateMeHelper.showDialogRateMe(this, true);
    }
  }
}
