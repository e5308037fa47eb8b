/*
 * Lets the user redeem a coupon code that grants in-app features. On a click, the typed code is
 * upper-cased and then either matched against fixed local rules tied to the running app's package
 * name, or posted to a coupon endpoint whose JSON reply lists the internal ids of the features to
 * grant. Each granting path saves purchases through InAppManager, shows a dialog listing the
 * features' headlines with a footer, and tracks a "Redeem coupon" event. The dialog's OK button
 * finishes the activity. showLoading disables the validate button while a code is being handled,
 * and hideLoading restores it.
 */
package com.daltetro.heliumcore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class CouponValidationActivity extends MenuAwareBaseActivity implements View.OnClickListener{

	/**
	 * Read once when the class loads: the "coupon.url" system property if it is set, otherwise the
	 * built-in default.
	 */
	private static final String COUPONS_API = System.getProperty("coupon.url", "http://coupons.example/coupon_validation.php");
	private EditText etCouponCode;
	private Button btnValidateCoupon;
	private static final int TOAST_DURATION = Toast.LENGTH_LONG;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_validation);
		configureActionBar(getString(R.string.title_activity_coupon_validation));
	
		setupUI ();
	}

	@Override
	protected String getScreenName() {
		return "CouponValidation";
	}
	
	private void setupUI() {
		btnValidateCoupon = (Button) findViewById(R.id.btValidate);
		etCouponCode = (EditText) findViewById(R.id.etcode);
	
		btnValidateCoupon.setOnClickListener(this);
	
		// An optional "code" extra pre-fills the field, trimmed. A bundle without that key leaves
		// the field empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String code = bundle.getString("code");
			etCouponCode.setText(code != null ? code.trim() : "");
		}
	
	}

	@Override
	public void onClick(View v) {
		if(etCouponCode.getText() == null) {
			Toast.makeText(this, "Insert a coupon code", TOAST_DURATION).show();
		} else {
			// Upper-casing here means the "YAY" prefix checks match any input case, so "yay20"
			// becomes "YAY20". The text is not trimmed at this point.
			final String code = etCouponCode.getText().toString().toUpperCase();
	
			AsyncHttpClient client = new AsyncHttpClient();
			// The request timeout is 5*1000 = 5000 ms.
			client.setTimeout(5*1000);
			
			RequestParams params = new RequestParams();
			params.put("code", code);
			
			// The button is disabled before any branch runs. The local branches re-enable it after
			// showing their dialog, and the server path re-enables it from its callbacks.
			showLoading();
			

			// The list comes from the application subclass. It is final because the asynchronous
			// response handler below also reads it.
			final List<InAppFeature> allInAppFeatures = ((BaseApplication) getApplication()).getAllInAppFeatures();
			
			// The first local rule applies to code "appoftheday" in the first fixed package and
			// grants three fixed features without contacting the server. Because the code is
			// already upper-cased, only equalsIgnoreCase lets it match.
			if(code.equalsIgnoreCase("appoftheday") && 
					getPackageName().equals("com.daltetro.heliumvoicechanger")) {
				int footerResId = code.equalsIgnoreCase("appoftheday") ? R.string.coupon_dialog_message_footer_appoftheday
						: R.string.coupon_dialog_message_footer;

				List<String> premiumFeatures = new ArrayList<>();
	
				// Unlike the server path, these lookups are not null-checked, so the ids used here
				// must exist in the feature list.
				InAppFeature video = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.video");
				InAppManager.savePurchase(CouponValidationActivity.this, video);
				premiumFeatures.add(getResources().getString(video.getHeadingPromoResId()));
	
				InAppFeature allVoices = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.all_voices");
				InAppManager.savePurchase(CouponValidationActivity.this, allVoices);
				premiumFeatures.add(getResources().getString(allVoices.getHeadingPromoResId()));
	
				InAppFeature removeAds = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.remove_ads");
				InAppManager.savePurchase(CouponValidationActivity.this, removeAds);
				premiumFeatures.add(getResources().getString(removeAds.getHeadingPromoResId()));
	
				showSuccessDialog(premiumFeatures, footerResId);
	
				if(!code.equals("")){
					TrackingWrap.get().trackEvent(this, new Event.Builder()
							.name("Redeem coupon")
							.property("Coupon code", code)
							.build());
				}
				
				hideLoading();
			} else if(code.startsWith("YAY") &&
					getPackageName().equals("com.daltetro.heliumvideochanger.warping")) {
				// The second local rule applies to any code starting with "YAY" in the second
				// fixed package and grants three fixed features.
				List<String> premiumFeatures = new ArrayList<>();
	
				InAppFeature video = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.warp");
				InAppManager.savePurchase(CouponValidationActivity.this, video);
				premiumFeatures.add(getResources().getString(video.getHeadingPromoResId()));
	
				InAppFeature allVoices = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.lens");
				InAppManager.savePurchase(CouponValidationActivity.this, allVoices);
				premiumFeatures.add(getResources().getString(allVoices.getHeadingPromoResId()));
	
				InAppFeature removeAds = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.nervous");
				InAppManager.savePurchase(CouponValidationActivity.this, removeAds);
				premiumFeatures.add(getResources().getString(removeAds.getHeadingPromoResId()));
	
				// couponMessage(code, 3) drops the three-letter prefix. "YAY20" yields "20", which
				// is formatted into the yay footer, while a bare "YAY" falls back to the generic
				// footer.
				showSuccessDialog(premiumFeatures, couponMessage(code, 3));
	
				if(!code.equals("")){
					TrackingWrap.get().trackEvent(this, new Event.Builder()
							.name("Redeem coupon")
							.property("Coupon code", code)
							.build());
				}
	
				hideLoading();
			} else if(code.startsWith("YAY") &&
					getPackageName().equals("com.daltetro.heliumvideochanger.vintage")) {

				// The same prefix rule applies in the third fixed package, but it grants only two
				// features.
				List<String> premiumFeatures = new ArrayList<>();
	
				InAppFeature eightmm = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.8mm");
				InAppManager.savePurchase(CouponValidationActivity.this, eightmm);
				premiumFeatures.add(getResources().getString(eightmm.getHeadingPromoResId()));
	
				InAppFeature polaroid = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.polaroid");
				InAppManager.savePurchase(CouponValidationActivity.this, polaroid);
				premiumFeatures.add(getResources().getString(polaroid.getHeadingPromoResId()));
	
				showSuccessDialog(premiumFeatures, couponMessage(code, 3));
	
				if(!code.equals("")){
					TrackingWrap.get().trackEvent(this, new Event.Builder()
							.name("Redeem coupon")
							.property("Coupon code", code)
							.build());
				}

				hideLoading();
			} else {
				// Every other code is posted to the server with a "code" parameter. The callbacks
				// run later, so the button stays disabled until onSuccess or a failure handler
				// handles it.
				client.post(COUPONS_API, params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							// A "status" of "0" means the coupon was accepted. Any other status
							// shows the server's "msg" text as a toast.
							if(response.get("status").toString().equals("0")) {
								List<String> premiumFeatures = new ArrayList<>();
	
								// Save each returned feature by its internal id and collect its headline
								JSONArray jsonArray = (JSONArray) response.get("features");
								for(int i = 0; i < jsonArray.length(); i++) {
									final String internalId = jsonArray.getString(i);
									final InAppFeature feature = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, internalId);
									// Ids unknown to this app are skipped, so the dialog lists
									// only the features found locally. An empty "features" array
									// still shows the dialog, with no bullets.
									if(feature != null) {
										InAppManager.savePurchase(CouponValidationActivity.this, feature);
											premiumFeatures.add(getResources().getString(feature.getHeadingPromoResId()));
									}
								}
	
								int footerResId = code.equalsIgnoreCase("appoftheday") ? R.string.coupon_dialog_message_footer_appoftheday
										: R.string.coupon_dialog_message_footer;
								showSuccessDialog(premiumFeatures, footerResId);
	
								if(!code.equals("")){
									TrackingWrap.get().trackEvent(CouponValidationActivity.this, new Event.Builder()
											.name("Redeem coupon")
											.property("Coupon code", code)
											.build());
								}
	
							} 
	
							else {
								Toast.makeText(CouponValidationActivity.this, response.get("msg").toString(), TOAST_DURATION).show();
							}
						} catch (Throwable error) {
							// This catches any Throwable from reading the reply, such as a missing
							// key or a "features" value that is not a JSONArray (a
							// ClassCastException), and turns it into a generic toast.
							Timber.e(error, "Failed to parse the coupon code");
							Toast.makeText(CouponValidationActivity.this,  "There is a problem with the server, contact us!", TOAST_DURATION).show();
						}
	
						// Runs after both the accepted branch and the rejected branch, and after a
						// caught error.
						hideLoading();
					}
	
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// All three onFailure overloads (JSON object, JSON array or plain string
						// body) route to onFailureRequest with the upper-cased code.
						onFailureRequest(code);
					}
	
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
						onFailureRequest(code);
					}
	
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						onFailureRequest(code);
					}
				});
			}
		}
	}	
	
	/** When the request fails, the "appoftheday" coupon is still unlocked locally in the voice changer app **/
	final void onFailureRequest(String code) {
		// For the "appoftheday" code in the first fixed package, this grants the same three
		// features as the local rule. Any other code restores the button and shows a connection
		// toast.
		if (code.equalsIgnoreCase("appoftheday") &&
				getPackageName().equals("com.daltetro.heliumvoicechanger")) {
			int footerResId = code.equalsIgnoreCase("appoftheday") ? R.string.coupon_dialog_message_footer_appoftheday
					: R.string.coupon_dialog_message_footer;

			List<String> premiumFeatures = new ArrayList<>();
			final List<InAppFeature> allInAppFeatures = ((HeliumApplication) getApplication()).getAllInAppFeatures();

			InAppFeature video = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.video");
			InAppManager.savePurchase(CouponValidationActivity.this, video);
			premiumFeatures.add(getResources().getString(video.getHeadingPromoResId()));

			InAppFeature allVoices = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.all_voices");
			InAppManager.savePurchase(CouponValidationActivity.this, allVoices);
			premiumFeatures.add(getResources().getString(allVoices.getHeadingPromoResId()));

			InAppFeature removeAds = InAppManager.getInAppFeatureByInternalId(allInAppFeatures, "feature.remove_ads");
			InAppManager.savePurchase(CouponValidationActivity.this, removeAds);
			premiumFeatures.add(getResources().getString(removeAds.getHeadingPromoResId()));

			showSuccessDialog(premiumFeatures, footerResId);

			// The event uses the field's current text, not the upper-cased code passed in.
			if(!etCouponCode.getText().toString().equals("")){
				TrackingWrap.get().trackEvent(this, new Event.Builder()
						.name("Redeem coupon")
						.property("Coupon code", etCouponCode.getText().toString())
						.build());
			}
		} else {
			hideLoading();
			Toast.makeText(CouponValidationActivity.this, "It seems our servers are overloaded or there is a problem with the connection. Please try again later", TOAST_DURATION).show();
		}
	}
	private void showLoading() {
		btnValidateCoupon.setText(getResources().getString(R.string.coupon_bt_validate_loading));
		btnValidateCoupon.setEnabled(false);
	}

	final void hideLoading() {
		btnValidateCoupon.setText(getResources().getString(R.string.coupon_bt_validate));
		btnValidateCoupon.setEnabled(true);
	}

	/**
	 * Resolves the footer string resource, then delegates to the String overload.
	 */
	private void showSuccessDialog(List<String> purchasedFeatures, int footerMessageResId) {
		showSuccessDialog(purchasedFeatures, getResources().getString(footerMessageResId));
	}

	private void showSuccessDialog(List<String> purchasedFeatures, String footerMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setPositiveButton(R.string.coupon_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closing the dialog with OK ends the activity.
				finish();
			}
		});

		// Each headline becomes a "\n- " bullet, so two features A and B give "\n- A\n- B".
		StringBuilder inAppBulletList = new StringBuilder();
		for(String inAppFeature : purchasedFeatures) {
			inAppBulletList.append("\n- " + inAppFeature);
		}

		// The message is built as the header, then the bullets, then a blank line, then the
		// footer.
		builder.setMessage(getResources().getString(R.string.coupon_dialog_message_header) +
				inAppBulletList.toString() +
				"\n\n" + footerMessage);
		builder.setTitle(R.string.coupon_dialog_title);

		builder.create().show();
	}

	private String couponMessage( String couponCode, int YAYLenght){
		String couponMessage = "";

		// A code longer than the prefix passes its remainder into the yay footer's format string.
		// A code of prefix length or shorter gets the generic footer.
		if(couponCode.length() > YAYLenght){
			String tmp = couponCode.substring(YAYLenght);

			couponMessage = String.format(getResources().getString(R.string.coupon_dialog_message_footer_yay_coupon), tmp);
		}else{
			couponMessage = getResources().getString(R.string.coupon_dialog_message_footer);
		}

		return couponMessage;
	}
}
