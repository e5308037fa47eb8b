package com.daltetro.heliumvideochanger.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.daltetro.heliumvideochanger.vintage.R;

/** Button for the daily effect that switches between a buy mode and a save mode. */
public class DailySurpriseButton extends Button {
  /**
   * Button whose label and flags switch between buy and save; exactly one mode is set at a time.
   */
  private final Context context;
  private boolean buyModeEnabled = false;
  private boolean saveModeEnabled = false;

  public DailySurpriseButton(Context context, AttributeSet attr) {
    super(context, attr);
    this.context = context;
    // Starts in buy mode, so exactly one of the two flags is always true.
    setBuyMode(); // Show the buy mode when creating the button
  }

  public boolean isBuyModeEnabled() {
    return buyModeEnabled;
  }

  public void setBuyMode() {
    buyModeEnabled = true;
    saveModeEnabled = false;
    setText(context.getString(R.string.daily_effect_buy));
  }

  public boolean isSaveModeEnabled() {
    return saveModeEnabled;
  }

  public void setSaveMode() {
    buyModeEnabled = false;
    saveModeEnabled = true;
    setText(context.getString(R.string.daily_effect_save));
  }
}
