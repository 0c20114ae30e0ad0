/*
 * Shows the membership cards stored on the device for the organisation whose index is saved under
 * "clicked_member", inside a full-screen dialog whose ViewPager is fed every stored member row.
 * onCreate works in a fixed order: it reads the index, parses the configurations, sets ctx and
 * mContext, loads the language labels, binds the views, sets the labels and then opens the card
 * dialog through envelopByPass. The card adapter reports the chosen card and picture source
 * through setPosition, which stores pos, animator and profimage. Permission results, gallery or
 * camera results, the crop dialog and the Facebook login callback later read those fields to
 * upload a new profile picture. Each card dialog also sets up a renew button and a Google Pay
 * wallet button from the configuration and the first listed member.
 */
package com.brivevia.membershipdemo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.edmodo.cropper.CropImageView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.zxing.BarcodeFormat;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.CardAdapter;
import com.brivevia.membershipdemo.apicall.GooglePassApiCall;
import com.brivevia.membershipdemo.backgroundtask.MemberTaskInitial;
import com.brivevia.membershipdemo.backgroundtask.UploadMemberImageTask;
import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.interfaces.ImageChangeListner;
import com.brivevia.membershipdemo.interfaces.SetCardPosition;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Tags;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.GooglePassModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import me.xiaopan.barcodescanner.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements View.OnClickListener for the pager arrows, the envelope image and the close cross. It
 * also implements SetCardPosition, so the CardAdapter built in findTicketViews can report which
 * card and which picture source the user chose.
 */
@SuppressLint("SetTextI18n")
public class MemberShipActivity extends AppCompatActivity implements
		View.OnClickListener, SetCardPosition {

	/**
	 * ViewAnimator to animate when user chooses new picture
	 */
	ViewAnimator animator;

	/**
	 * absolute position of member in array list which was clicked on
	 */
	int clickedMember;

	/**
	 * Instance of {@link List<MemberInfo>}
	 */
	MemberList list,list2;

	/**
	 * Instance of {@link List<Configuration>}
	 */
	List<Configuration> configList;

	/**
	 * Instance of {@link CardAdapter} To show card on view pager
	 */
	CardAdapter adapter;

	/**
	 * To crop image
	 */
	CropImageView imageCrop;


	/**
	 * Context of running Activity class
	 */
	private static Context ctx;
	/**
	 * Profile picture of member which will be chosen later
	 */
	ImageView profimage, dummyImage;

	/**
	 * Dialog to show membership card
	 */
	private Dialog dialog;

	public static final String TAG = MemberShipActivity.class.getSimpleName();

	/**
	 * These three values match the selectedItem codes passed to setPosition and are also used as
	 * permission request codes, so onRequestPermissionsResult can resume the same picture source
	 * once access is granted.
	 */
	private int TYPE_GALLERY = 1;
	private int TYPE_CAMERA = 2;
	private int TYPE_FB = 3;

	private boolean flag_userdialog;

	ViewPager pager;

	MuseumDemoPreference preferences;
	/**
	 * Position of the card the adapter last reported through setPosition; list.get(pos) supplies
	 * the constituent id for every profile picture upload.
	 */
	private int pos;

	/**
	 * Set while the envelope animation and the delayed cross fade-in run, so repeated taps on the
	 * envelope are ignored until the cross appears.
	 */
	boolean flagMultipleTap = false;

	private Toolbar toolbar;
	private TextView tb_title, toolbar_title, tv_renew;
	ImageView imageCross;
	private ImageView envalope;

	private Map<String, JSONObject> languageMap;
	private SharedPreferences langPreferences;
	private SharedPreferences.Editor editor;

	/**
	 * Ends as column 12 of the last member row read in onCreate, or stays empty when no rows
	 * exist.
	 */
	String expiryDate = "";
	String expiryMsg = "";
	boolean flag_fb = false;
	long value = 0;
	long threshold = 20;
	private String notification, pleaseWait;

	private Dialog fb_option_dialog;

	private String please_wait = "Please wait...";
	private String language, no_internet_message, msg_no_internet,
			gallery_access_message, camera_access_message, storage_access_message;

	/**
	 * True from an envelope tap until the cross is pressed; ShowDialog reopens the card dialog on
	 * OK only while it is set.
	 */
	private boolean isCardIsOpen;
	private Context mContext;

	String getid;
	private boolean isDataUpdate = false;
	private transient Typeface faceRegular;

	private transient Typeface faceheader;

	ImageView ivLogoOnEnvelop;
	private LinearLayout ll_renew;
	private boolean flag_remove_acnt;
	private boolean isInstructionShown;
	private Cursor cursor;
	//Google Wallet
	private String Url, buttonLabel, somethingWentWrong, passAlreadyExist, ok;
	View header_line;
	private TextView header;
	private ProgressDialog progressDialog;
	private static final String PENDING_ACTION_BUNDLE_KEY =
			"com.example.samplefbshare:PendingAction";
	CallbackManager callbackManager;
	/**
	 * Action to resume after a Facebook login; handlePendingAction resets it to LOGIN each time it
	 * reads it, and onSaveInstanceState stores its name.
	 */
	private transient PendingAction pendingAction = PendingAction.LOGIN;
	private String uuid;

	/**
	 * Request code for the permission whose grant starts a wallet pass request in
	 * onRequestPermissionsResult.
	 */
	private int TYPE_READ_PHONE_STATE = 4;


	public enum PendingAction {
		LOGIN, POST_PHOTO
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// facebookSdkInitialize creates callbackManager, which onActivityResult needs in order to
		// forward login results.
		super.onCreate(savedInstanceState);
		facebookSdkInitialize();
		setContentView(R.layout.activity_member_ship);

		preferences = MuseumDemoPreference.getInstance(this);
		clickedMember = preferences.getInt("clicked_member", -1);

		// With no stored index nothing else is initialised, which is why onResume also checks
		// clickedMember.
		if (clickedMember == -1) {
			Toast.makeText(this,getResources().getString(R.string.something_went_wrong),Toast.LENGTH_LONG).show();
			return;
		}

		configList = MemberParser.parsConfig(MemberShipActivity.this);
		// ctx and mContext must be set before initLanguage and getView, which read them.
		ctx = MemberShipActivity.this;

		mContext = MemberShipActivity.this;

		// init language and labels
		initLanguage();

		// When the caller asks for a cleared stack, broadcasts are sent to the receivers nested in
		// FindMembershipCard and VerifyMembership.
		Intent mainIntent = getIntent();
		if(mainIntent.getBooleanExtra("flagClearStack",false)){
			sendBroadcast(new Intent(ctx, FindMembershipCard.BroadcastFind.class));
			sendBroadcast(new Intent(ctx, VerifyMembership.BroadcastVerify.class));
		}

		// gets view from xml layout
		getView();

		initMenu();

		// set labels for the current language
		setUi(language);

		// The loop keeps only the last row's value, so with rows A and B expiryDate ends as B's
		// column 12.
		cursor = DataProvider.getInstance(ctx).getMemberDetails(
				DBController.createInstance(ctx, false), 0);
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			expiryDate = cursor.getString(12);
			cursor.moveToNext();
		}
		cursor.close();
		// The card dialog opens straight away instead of waiting for an envelope tap. setUi must
		// already have run, because the dialog's wallet button uses buttonLabel and
		// progressDialog.
		envelopByPass();
	}

	private void initLanguage() {
		// The language is looked up by the clicked configuration's organisation id. languageMap
		// maps each label key to a JSON object holding that label's texts.
		language =  Utility.getCurrentLanguage(mContext,configList.get(clickedMember).getMid());
		languageMap =  MyLanguage.getInstance().getMyLanguage(mContext);
		Log.d(TAG,configList.get(clickedMember).getMid()+configList.get(clickedMember).getName()+" : "+language);
	}




	private void setUi(String language) {
		// lang is the key used inside each label's JSON object to pick the text for the current
		// language.
		String lang =  Utility.getTitle(language);

		// Labels are read in this order. A JSONException stops at the failing key and leaves that
		// label and every later one null. A key absent from languageMap makes requireNonNull throw
		// NullPointerException, which this catch does not handle.
		try {
			tb_title.setText(Objects.requireNonNull(languageMap.get("show_membership_card")).getString(lang));
			gallery_access_message = Objects.requireNonNull(languageMap.get("gallery_access_message")).getString(lang);
			camera_access_message = Objects.requireNonNull(languageMap.get("camera_access_message")).getString(lang);
			storage_access_message = Objects.requireNonNull(languageMap.get("storage_access_message")).getString(lang);
			no_internet_message = Objects.requireNonNull(languageMap.get("no_internet_connection_found")).getString(lang);
			notification = Objects.requireNonNull(languageMap.get("notification")).getString(lang);
			ok = Objects.requireNonNull(languageMap.get("ok")).getString(lang);
			// Three dots are appended to the translated text, so a label "Please wait" shows as
			// "Please wait...".
			pleaseWait = Objects.requireNonNull(languageMap.get("please_wait")).getString(lang)+"...";
			somethingWentWrong = Objects.requireNonNull(languageMap.get("something_went_wrong")).getString(lang);
			buttonLabel = Objects.requireNonNull(languageMap.get("add_to_google_pay_wallet")).getString(lang);
			passAlreadyExist = Objects.requireNonNull(languageMap.get("pass_already_exist")).getString(lang);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Built even when a text is missing, as the wallet button shows it.
		progressDialog = Utility.showProgressDialog(mContext,pleaseWait);
	}

	/**
	 * Shows a non-cancelable notice titled with the translated notification label; the OK button
	 * is the only way to close it.
	 */
	public void ShowDialog(String message) {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(notification);
		alertDialog
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Reopens the card dialog only if the user opened it by tapping
								// the envelope and has not closed it with the cross.
								if(isCardIsOpen) {
									envelopByPass();
								}
							}
						});

		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	/**
	 * onActivityResult hands Facebook login results to callbackManager, which then calls the
	 * callback registered here.
	 */
	private void facebookSdkInitialize(){
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						// On login success, a Graph API request for the user's own id and picture
						// fields is sent asynchronously. Its callback downloads the picture and
						// uploads it for the currently selected card.
						GraphRequest request = GraphRequest.newMeRequest(
								loginResult.getAccessToken(),
								new GraphRequest.GraphJSONObjectCallback() {
									@Override
									public void onCompleted(
											JSONObject object,
											GraphResponse response) {
										// change the image of
										// specific view using
										// constituent ID

										try {
											// On versions up to Gingerbread nothing is downloaded.
											// Otherwise StrictMode is relaxed so the picture can
											// be fetched over a blocking connection on the
											// callback's thread.
											if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
												StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
														.permitAll()
														.build();

												StrictMode.setThreadPolicy(policy);
												// The picture address sits at picture.data.url in
												// the response. A missing field or a network failure
												// ends in the catch below, so no upload starts.
												String pictureUrl= object.getJSONObject("picture").getJSONObject("data").getString("url");
												URL imageURL = new URL(pictureUrl);
												HttpsURLConnection connection = (HttpsURLConnection) imageURL.openConnection();
												HttpsURLConnection.setFollowRedirects(true);
												connection.setInstanceFollowRedirects(true);
												Bitmap imageBitmap = BitmapFactory.decodeStream(connection.getInputStream());
												String imagePath = Utility.saveCroppedImage(ctx, imageBitmap);
												// The upload uses list.get(pos), so setPosition must
												// have stored pos and the list must still hold that
												// card.
												new UploadMemberImageTask(ctx,
														imagePath, list.get(pos).getConstituentID(),
														Utility.getFilename(imagePath),
														animator, profimage)
														.execute();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
						Bundle parameters = new Bundle();
						parameters.putString("fields", "id,picture");
						request.setParameters(parameters);
						request.executeAsync();
					}
					// A cancelled or failed login leaves the profile picture unchanged and shows
					// nothing.
					@Override
					public void onCancel() {
					}
					@Override
					public void onError(FacebookException exception) {
					}
				});

	}

	private void initMenu() {
	}


	/**
	 * To get View from Xml layout
	*/
	private void getView() {
		faceheader = Utility.setFaceTypeHeader(ctx);

		// This font is applied to the wallet button's text in findTicketViews.
		faceRegular = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");

		toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		tb_title = (TextView) findViewById(R.id.tb_title);
		// The configuration's colour code tints the title, the back button drawable and the header
		// line; Color.parseColor throws IllegalArgumentException for a malformed code.
		tb_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));

		Drawable drawable = getResources().getDrawable(R.drawable.back_button);
		drawable.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()),
				PorterDuff.Mode.SRC_ATOP);

		// The envelope container is hidden because onCreate opens the card dialog directly through
		// envelopByPass.
		RelativeLayout rlEnvelop = findViewById(R.id.rlEnvelop);
		rlEnvelop.setVisibility(View.GONE);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		dummyImage = (ImageView) findViewById(R.id.envalope2);
		envalope = (ImageView) findViewById(R.id.envalope1);
		envalope.setOnClickListener(this);

		header_line = findViewById(R.id.header_line);
		header_line.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));

		ivLogoOnEnvelop = (ImageView) findViewById(R.id.ivLogoOnEnvelop);
		// The logo address joins the image path and the logo name with a slash, so path "img" and
		// logo "a.png" give "img/a.png".
		String resize_image = configList.get(clickedMember).getImagePath() + "/" + configList.get(clickedMember).getLogo();
		ImageLoader.getInstance().displayImage(resize_image, ivLogoOnEnvelop);
		downloadImage();
	}

	/**
	 * Builds one card image address per parsed configuration, in parse order. Position
	 * clickedMember selects the clicked organisation's card only while parsConfig returns
	 * configurations in the same order as configList. An index past the end throws
	 * IndexOutOfBoundsException.
	 */
	private void downloadImage() {
		List<String> cardList = new ArrayList<>();
		String cardImage="";
		// parse and get list of configuration
		List<Configuration> configList = MemberParser
				.parsConfig(MemberShipActivity.this);

		// display the card image of the clicked member
		for (Configuration config : configList) {
			cardImage = config.getImagePath() + "/" +config.getCardImage();
			cardList.add(cardImage);
		}
		ImageLoader.getInstance().displayImage(cardList.get(clickedMember),dummyImage);
	}

	@Override
	public void onClick(final View v) {

		// Each arrow moves one page and stops at the ends, so with three cards the right arrow
		// does nothing on page 2.
		switch (v.getId()) {

			case R.id.arrow_left:
				int tab = pager.getCurrentItem();
				if (tab > 0) {
					tab--;
					pager.setCurrentItem(tab);
				}
				break;
			case R.id.arrow_right:
				tab = pager.getCurrentItem();
				if (tab < (adapter.getCount() - 1)) {
					tab++;
					pager.setCurrentItem(tab);
				}
				break;
			case R.id.envalope1:
				// The flag stays set until 600 ms after the card dialog opens, when the cross
				// starts fading in.
				if (flagMultipleTap) {
					return;
				}
				isCardIsOpen = true;
				flagMultipleTap = true;
				dummyImage.setVisibility(View.VISIBLE);

				Animation anim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_out_top);
				dummyImage.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The sliding envelope copy is hidden when its animation ends, and the
						// card dialog takes its place.
						dummyImage.setVisibility(View.INVISIBLE);
						dialog = Utility
								.initializeDialogforDescription1(
										ctx,
										R.layout.popup_card);
						findTicketViews(dialog);
						dialog.show();
						Utility.setscreenCard(dialog);
						// The cross appears 600 ms after the dialog is shown and fades in over 500
						// ms.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								imageCross.setVisibility(View.VISIBLE);
								Animation fadeIn = new AlphaAnimation(0, 1);
								fadeIn.setInterpolator(new DecelerateInterpolator());
								fadeIn.setDuration(500);

								imageCross.startAnimation(fadeIn);
								flagMultipleTap = false;
							}
						}, 600);

					}
				});
				break;

			case R.id.cross_card:
				// Closing the card dismisses the dialog and then leaves the activity through
				// onBackPressed.
				dialog.dismiss();
				isCardIsOpen = false;
				onBackPressed();
				break;

		default:
			break;

		}
	}

	/**
	 * Opens the card dialog without the envelope animation.
	 */
	private void envelopByPass(){
		dummyImage.setVisibility(View.INVISIBLE);
		dialog = Utility
				.initializeDialogforDescription1(
						ctx,
						R.layout.popup_card);
		findTicketViews(dialog);
		dialog.show();
		Utility.setscreenCard(dialog);
		// The listener returns true for every key, so the dialog consumes all key events. A back
		// key finishes the whole activity instead of just closing the dialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode,
								 KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK)
					finish();
				return true;
			}
		});

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setInterpolator(new DecelerateInterpolator());
				fadeIn.setDuration(500);

				imageCross.setVisibility(View.VISIBLE);
				imageCross.startAnimation(fadeIn);
				// Clearing the guard here lets the envelope respond again once the cross is
				// visible.
				flagMultipleTap = false;
			}
		}, 600);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The instruction screen is skipped when onCreate returned early. For one configured
		// organisation id it starts at most once per activity instance. isInstructionShown is not
		// saved in the instance state, so a recreated activity shows the screen again.
		if (!isInstructionShown && clickedMember != -1) {
			String mid = configList.get(clickedMember).getMid();

			// show the instruction screen once for this organisation
			if (mid.equalsIgnoreCase("TXVzZXVtQW55V2hlcmU=")) {
				Intent intent = new Intent(MemberShipActivity.this,
						InstActivityMain.class);
				intent.putExtra("instData", getResources().getString(R.string.once_downloaded_card_stay));
				startActivity(intent);
				isInstructionShown = true;
			}
		}
	}

	/**
	 * Encodes the given value as a CODE_39 barcode bitmap
	 * @param value
	 * @return bitmap, or null if encoding failed
	 */
	private Bitmap getBarcodeBitmap(String value) {
		Bitmap bitmap = null;
		try {

			bitmap = EncodeUtils.encode(value,
					BarcodeFormat.CODE_39,null, 250, 100, null, null, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Rebuilds the card pages from the database each time a card dialog is created, then sets up
	 * the arrows, close cross, renew button and wallet button inside that dialog.
	 */
	private void findTicketViews(final Dialog dialog) {
		imageCross = (ImageView) dialog.findViewById(R.id.cross_card);
		imageCross.setVisibility(View.INVISIBLE);
		// The previous MemberList is emptied before list points at a freshly loaded one.
		if(list!=null) {
			list.clear();
		}
		list = setData();
		// Pages appear in reverse query order: rows A, B, C become pages C, B, A. Item 0, which
		// the renew and wallet buttons check, is therefore the last row returned.
		Collections.reverse(list);
		pager = (ViewPager) dialog.findViewById(R.id.mid_layout);
		try {
			// If CardAdapter throws JSONException, adapter keeps its previous value, and the pager
			// receives that value.
			adapter = new CardAdapter(ctx, list, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pager.setAdapter(adapter);
		final ImageView arrow_left = (ImageView) dialog
				.findViewById(R.id.arrow_left);
		Button renew= (Button) dialog.findViewById(R.id.btnRenew);
		Button add_To_GooglePay= (Button) dialog.findViewById(R.id.add_to_google_pay);
		add_To_GooglePay.setText(buttonLabel);
		Utility.changeDrawableColor(MemberShipActivity.this,add_To_GooglePay,configList.get(clickedMember).getColorCode());
		add_To_GooglePay.setTypeface(faceRegular);
		Utility.changeDrawableColor(mContext, renew, configList.get(clickedMember).getColorCode());
		Utility.showBlickButtontextAnimation(renew);
		// Both buttons are set up from item 0 of the reversed list.
		renew(renew);
		addToGooglepayWallet(add_To_GooglePay);

		final ImageView arrow_right = (ImageView) dialog
				.findViewById(R.id.arrow_right);
		// The pager starts on page 0, so the left arrow is always hidden at first, and the right
		// arrow shows only when there is more than one card.
		if (list != null) {
			if (list.size() == 1) {
				arrow_left.setVisibility(View.INVISIBLE);
				arrow_right.setVisibility(View.INVISIBLE);
			} else {
				arrow_left.setVisibility(View.INVISIBLE);
				arrow_right.setVisibility(View.VISIBLE);
			}}
			arrow_left.setOnClickListener(MemberShipActivity.this);
			arrow_right.setOnClickListener(MemberShipActivity.this);
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					if (position == 0) {
						arrow_left.setVisibility(View.INVISIBLE);
					} else {
						arrow_left.setVisibility(View.VISIBLE);
					}
					if (position == adapter.getCount() - 1) {
						arrow_right.setVisibility(View.INVISIBLE);
					} else {
						arrow_right.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		imageCross.setOnClickListener(this);
	}

	/**
	 * Loads every stored member row into MemberInfo objects through CBO.FillCollection and wraps
	 * them, in query order, in a new MemberList.
	 */
	private MemberList setData() {
			DBController controller = DBController.createInstance(ctx, false);
			Cursor cursor = DataProvider.getInstance(ctx).getMemberDetails(
					controller, 0);
			ArrayList<MemberInfo> card = CBO.FillCollection(cursor,
					MemberInfo.class);

		MemberList memberList=new MemberList();
		memberList.addAll(card);
		return memberList;
	}




	@Override
	public void setPosition(int position, ViewAnimator animator,
							ImageView proimage,boolean flag_fb,int selectedItem) {

		this.pos = position;
		this.animator = animator;
		this.profimage = proimage;
		this.flag_fb = flag_fb;

		// The gallery needs storage write access, and the camera needs both camera and storage
		// access. Facebook needs storage access and starts a login only when flag_fb is true.
		if(selectedItem == TYPE_GALLERY){
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
				if (checkCallingPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TYPE_GALLERY);
				} else {
					Utility.selectFromGallery(ctx);
				}
			}else{
				Utility.selectFromGallery(ctx);
			}

		}else if(selectedItem == TYPE_CAMERA){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkCallingPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
						checkCallingPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
							TYPE_CAMERA);
				} else {
					Utility.selectFromCamera(ctx);
				}
			} else {
				Utility.selectFromCamera(ctx);
			}

		}else if(selectedItem == TYPE_FB){
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
				if (checkCallingPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TYPE_FB);
				} else {
					if (flag_fb) {
						LoginManager.getInstance().logInWithReadPermissions(this,	Arrays.asList("public_profile"));
					}
				}
			}else{
				if (flag_fb) {
					LoginManager.getInstance().logInWithReadPermissions(this,   Arrays.asList("public_profile"));
				}
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks and logins are ignored.
		if (resultCode != RESULT_CANCELED) {
			// Photo from the camera
			if (requestCode == Tags.PICK_FROM_CAMERA) {
				// The camera result ignores data and uses Utility.mImageCaptureUri, where the camera
				// wrote the photo.
				SendImage();
			} else if (requestCode == Tags.PICK_FROM_GALLERY) {
				// A gallery result without data leaves the image untouched and opens no crop
				// dialog.
				if (data != null) {
					Utility.mImageCaptureUri = data.getData();
					SendImage();
				}
			} else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
				// Facebook login results go to callbackManager, which calls the callback
				// registered in facebookSdkInitialize.
				callbackManager.onActivityResult(requestCode,resultCode,data);
			}
		}

	}



	/**
	 * get the picked image and open the cropping dialog for it
	*/
	private void SendImage() {

		// Utility.mImageCaptureUri must already point at the picked or captured image before this
		// runs.
		String filePath = Utility.getRealPathFromURI(this,
				Utility.mImageCaptureUri);
		// When the URI resolves to no file path, the picture is saved to a file for the crop
		// dialog.
		if (filePath == null) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// A sample size of 4 decodes a quarter of the width and height, so a 4000 by 3000
			// photo becomes 1000 by 750 before it is saved.
			o.inSampleSize = 4;
			try {
				Dialog dialogToCrop = setDialogForCropping(Utility.saveCroppedImage(ctx, BitmapFactory.decodeStream(getApplicationContext()
						.getContentResolver().openInputStream(
								Utility.mImageCaptureUri), null, o)));
				Utility.setscreenDescription(dialogToCrop);
				dialogToCrop.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			try {
				Dialog dialogToCrop = setDialogForCropping(filePath);
				Utility.setscreenDescription(dialogToCrop);
				dialogToCrop.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * set dialog for cropping of image when user picks image from gallery/camera
	 * and cropping the image and save
	 *
	 * @param path
	 */
	@SuppressLint("InflateParams")
	private Dialog setDialogForCropping(String path) {
		// The crop dialog sits on a semi-transparent black background and keeps the crop area's
		// aspect ratio fixed.
		Dialog dialogToCrop = Utility.initializeDialog(ctx, R.layout.crop_layout);
		imageCrop = (CropImageView) dialogToCrop.findViewById(R.id.CropImageView);
		dialogToCrop.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#B3000000")));
		imageCrop.setFixedAspectRatio(true);

		Button crop_button = (Button) dialogToCrop.findViewById(R.id.crop_button);
		Button use_original_button = (Button) dialogToCrop
				.findViewById(R.id.use_original_button);

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// The file is decoded at full size in ARGB_8888. If decoding returns null, the
		// createBitmap call below throws NullPointerException, which SendImage catches, so no
		// dialog opens.
		Bitmap myDrawable = BitmapFactory.decodeFile(path, options);

		crop_button.setTypeface(faceheader);
		use_original_button.setTypeface(faceheader);

		Matrix matrix = new Matrix();
		// The orientation value is applied as a rotation in degrees; for example, 90 turns a 4000
		// by 3000 bitmap into 3000 by 4000.
		matrix.postRotate(Utility.getImageOrientation(path));
		myDrawable = Bitmap.createBitmap(myDrawable, 0, 0,
				myDrawable.getWidth(), myDrawable.getHeight(), matrix, true);
		imageCrop.setImageBitmap(myDrawable);

		// Both buttons get a listener built from the same arguments, including the path and the
		// constituent id of list.get(pos), so setPosition must have run before an image is picked.
		crop_button.setOnClickListener(new ImageChangeListner(
				dialogToCrop,
				ctx, path, list.get(pos).getConstituentID(),
				Utility.getFilename(path), animator, profimage, imageCrop));
		use_original_button.setOnClickListener(new ImageChangeListner(
				dialogToCrop,
				ctx, path, list.get(pos).getConstituentID(),
				Utility.getFilename(path), animator, profimage, imageCrop));

		return dialogToCrop;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void performPublish(PendingAction action, boolean allowNoToken) {

	}

	private void loginFB() {
	}

	/**
	 * Reads the pending action and resets it to LOGIN before acting, so each pending action is
	 * handled once. Only LOGIN has a branch; POST_PHOTO does nothing here.
	 */
	private void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		pendingAction = PendingAction.LOGIN;

		switch (previouslyPendingAction) {
			case LOGIN:
				loginFB();
				break;
		}
	}

	/**
	 * Fetches a large Facebook profile picture for userId in the background behind a
	 * non-cancelable progress dialog, then saves the picture and uploads it for the selected card.
	 */
	class DownloadFbPic extends AsyncTask<String, Void, Bitmap> {
		ProgressDialog pDialog;
		String userId;

		public DownloadFbPic(String userId) {
			this.userId = userId;
			pDialog = new ProgressDialog(ctx);
			pDialog.setMessage("PleaseWait..");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			String imageURL = "http://graph.facebook.com/" + userId
					+ "/picture?type=large";

			return downloadBitmap(imageURL);

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			String imgPath = Utility.saveCroppedImage(ctx, result);
			pDialog.dismiss();

			// The progress dialog is dismissed before the null check, so a failed download still
			// clears it and shows an alert instead of uploading.
			if (result == null) {
				Utility.showAlertDialog(ctx,"Something went wrong");
				return;
			}
			new UploadMemberImageTask(
					ctx, imgPath, list.get(pos).getConstituentID(),
					Utility.getFilename(imgPath), animator, profimage)
					.execute();

		}

	}

	private Bitmap downloadBitmap(String url) {
		return null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the pending action is stored here; every other field is rebuilt in onCreate.
		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// An empty result array means the request was interrupted, so nothing is started or
		// reported.
		if(grantResults.length == 0){
			return;
		}

		if (requestCode == TYPE_GALLERY){
			// Only the first result is checked. For the camera request that is the camera
			// permission, which is listed first.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Utility.selectFromGallery(ctx);
			} else {
				Toast.makeText(MemberShipActivity.this, gallery_access_message, Toast.LENGTH_LONG).show();
			}
		}else if (requestCode == TYPE_CAMERA){
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Utility.selectFromCamera(ctx);
			} else {
				Toast.makeText(MemberShipActivity.this, camera_access_message, Toast.LENGTH_LONG).show();
			}
		}else if (requestCode == TYPE_FB){
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if(Utility.isNetworkAvailable(ctx)) {
					LoginManager.getInstance().logInWithReadPermissions(this,Arrays.asList("public_profile"));
				} else {
					Utility.showAlertDialog2(ctx, no_internet_message, language, languageMap);
				}
			} else {
				Toast.makeText(MemberShipActivity.this, storage_access_message, Toast.LENGTH_LONG).show();
			}
		}else if (requestCode == TYPE_READ_PHONE_STATE){
			// A granted result starts the wallet pass request when the device is online; a denial
			// shows the storage access message.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
				if (Utility.isNetworkAvailable(ctx)) {
						addGooglePassToWallet();
				} else {
					Utility.showAlertDialog2(ctx, no_internet_message, language, languageMap);
				}
			} else {
				Toast.makeText(MemberShipActivity.this, storage_access_message, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Picks the id to send for a server refresh of the member's cards, fetches the cards, shows
	 * any expiry message and replaces the stored rows.
	 */
	private void checkExpiryMsg(String extra) throws Exception {

		DataProvider dataProvider = DataProvider.getInstance(mContext);
		DBController controller = DBController.createInstance(mContext, false);
		Cursor cursor = dataProvider.getMemberDetails(controller, 0);

		String mID = "";
		String carriedId="";
		String number="";
		String constituentId="";
		boolean found = false;

		String orgKey = "";
		cursor.moveToFirst();
		// For each row, searchType (null counts as "1") chooses the id. "1" takes MembershipID and
		// falls back to ConstituentID; "2" takes ConstituentID; "3" takes Number and falls back to
		// ConstituentID; any other value takes ConstituentID. The loop stops at the first row
		// whose preferred id is non-empty. mID, orgKey, number and expiryDate keep the values of
		// the last row read.
		for (int i = 0; i < cursor.getCount(); i++) {

			mID = cursor.getString(cursor.getColumnIndex("MembershipID"));
			orgKey = cursor.getString(cursor.getColumnIndex("LastName"));
			number=cursor.getString(cursor.getColumnIndex("Number"));
			expiryDate = cursor.getString(cursor.getColumnIndex("ValidThroughTimeSpan"));


			constituentId=cursor.getString(cursor.getColumnIndex("ConstituentID"));
			String searchType=cursor.getString((cursor.getColumnIndex("searchType")));
			if(searchType==null){
				searchType="1";
			}
			if(searchType.equals("1")){
				if(mID==null) {
					mID = "";
				}
				if(!mID.isEmpty()) {
					carriedId=mID;
					found = true;
					break;
				}else{
					carriedId=constituentId;
				}
			}else if(searchType.equals("2")){
				if(constituentId==null) {
					constituentId = "";
				}
				carriedId=constituentId;
				if(!carriedId.isEmpty()){
					found = true;
					break;
				}
			}else if(searchType.equals("3")){
				if(number==null) {
					number = "";
				}
				carriedId=number;
				if(!carriedId.isEmpty()){
					found = true;
					break;
				}else {
					carriedId=constituentId;
				}
			}else{
				carriedId=constituentId;
			}

			cursor.moveToNext();
		}
		cursor.close();

		// no row matched its search type: the carried id becomes the fallback
		if (!found) {
			// When no row matched its search type, the id carried from the last row moves to
			// constituentId and carriedId is cleared. For example, a last row of type "3" with an
			// empty Number and ConstituentID "C7" ends with constituentId = "C7" and carriedId = "".
			constituentId = carriedId;
			carriedId = "";
		}

		// The configured pass search type decides what mID finally holds. Take a found row of type
		// "2" with MembershipID "M1" and ConstituentID "C9". Type "1" or "4" keeps "M1", any other
		// non-empty type sends "C9", and an empty type sends the carried "C9".
		String passSearchType = configList.get(clickedMember).getPassSearchType();

		if (!passSearchType.isEmpty()) {
			if (passSearchType.equalsIgnoreCase("1") || passSearchType.equalsIgnoreCase("4")) {
				if (mID.isEmpty()) {
					mID = carriedId;
				}
			} else {
				if (constituentId.isEmpty())
					constituentId = carriedId;
				mID = constituentId;
			}
		} else {
			mID = carriedId;
		}

		// No request is made when the last row read has an empty LastName or the device is
		// offline. The device details map is synced only after a non-empty member list comes back.
		if (!orgKey.equals("")) {
			final Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("mId", (mID));
			map.put("lName", orgKey);
			map.put("organisation_key", configList.get(clickedMember).getMid());
			map.put("udID", Utility.getDeviceToken(mContext));
			map.put("deviceType", "2");
			map.put("deviceName", Utility.getDeviceName());
			map.put("uniqueDeviceID", Utility.getDeviceId(MemberShipActivity.this));
			if (Utility.isNetworkAvailable(mContext)) {
				new  MemberTaskInitial(mContext, extra, please_wait){

					@Override
					public void onTaskFinished(MemberList members) {

						if (members.size() > 0) {
							list=members.size()>0?(members):list;

							// An expiry message text of "-1" means there is nothing to show; any
							// other non-empty text opens the notice dialog.
							if (!list.get(0).getExpiryMessageText().equalsIgnoreCase("-1")) {
								expiryMsg = list.get(0).getExpiryMessageText();
							} else {
								expiryMsg = "";
							}

							if (expiryMsg != null && !expiryMsg.isEmpty()) {
								ShowDialog(expiryMsg);
							}
							// The returned members replace the stored rows before the upgrade sync
							// runs.
							saveCard(members);
							if (map != null) {
								Utility.syncDataOnAppUpgrade(mContext, map);
							}
						}
					}
				}.execute("NOrmalMode", orgKey, mID);

			}
		}
	}



	private void saveCard(MemberList members) {

		// Stored member rows are deleted first, so the table ends up holding exactly the
		// given members. Each member's spouse rows are inserted before the member itself.
		DBController controller = DBController.createInstance(mContext, true);
		DataProvider.getInstance(mContext).DeleteMemberDetails(controller, 0,
				null);

		for(int i=0;i<members.size();i++) {
			for (int j = 0; j <  members.get(i).getSpouseList().size(); j++) {
				DataProvider.getInstance(mContext).insertMemberSpouseDetails(
						DBController.createInstance(mContext, true), members.get(i).getSpouseList().get(j));

			}
			DataProvider.getInstance(mContext).insertMemberDetails(
					DBController.createInstance(mContext, true), members.get(i));
		}

	}

	private void addToGooglepayWallet(Button button){
		// The button shows only when there is an item 0, Utility.isExpiredCard returns true for it
		// and the configuration enables the wallet button.
		if (list.size() > 0 && Utility.isExpiredCard(list.get(0).getValidThroughTimeSpan())) {
			if(configList.get(clickedMember).isShowAddToWalletButton()){
				button.setVisibility(View.VISIBLE);
			}else{
				button.setVisibility(View.GONE);
			}
		}else{
			button.setVisibility(View.GONE);
		}


		// The click listener is attached even when the button is hidden. A click checks the
		// network first and, when offline, shows the translated no-connection alert.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utility.isNetworkAvailable(ctx)) {
					addGooglePassToWallet();
				} else {
					Utility.showAlertDialog2(ctx, no_internet_message, language, languageMap);
				}
			}
		});
	}

	/**
	 * Sends the member on the currently shown page, not item 0, together with the clicked
	 * configuration and the device id, behind the progress dialog built in setUi.
	 */
	private void addGooglePassToWallet(){
		 uuid=Utility.getDeviceId(MemberShipActivity.this);
		progressDialog.show();
		progressDialog.setCancelable(false);
		new GooglePassApiCall(list.get(pager.getCurrentItem()),configList.get(clickedMember),uuid) {
			@Override
			public void getApiData(GooglePassModel googlePassModel) {
				progressDialog.dismiss();
				// Only a successful response is acted on, with each message compared ignoring
				// case. "Pass successfully created" opens the returned pass address, "Pass already
				// exist." shows the translated notice, and any other message shows the generic
				// error. A null or unsuccessful model just closes the progress dialog.
				if(googlePassModel!=null&&googlePassModel.getSuccess()) {
					if(googlePassModel.getMessage().equalsIgnoreCase("Pass successfully created")){
						Url = googlePassModel.getData().getResponse().getPassurl();
						openWebPage(Url);
					} else if (googlePassModel.getMessage().equalsIgnoreCase("Pass already exist.") ){
						Toast.makeText(mContext, passAlreadyExist, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(mContext, somethingWentWrong, Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void getError() {
				progressDialog.dismiss();
				Toast.makeText(mContext, somethingWentWrong, Toast.LENGTH_SHORT).show();
			}
		};
	}

	/**
	 * Shows the renew button when the configuration has a non-empty renew link and either
	 * Utility.isExpiredCard returns false for item 0's ValidThroughTimeSpan or
	 * isNotificationFrequency returns true for it with the configured frequencies. An empty list
	 * or configuration leaves the button as the layout inflated it.
	 */
	private void renew(Button button) {
		if(list == null || list.size()==0){
			return;
		}
		if(configList == null || configList.size()==0){
			return;
		}
		List<String> notificationFrequency = configList.get(clickedMember).getNotificationFrequency();
		if (!Utility.isExpiredCard(list.get(0)
				.getValidThroughTimeSpan())
				|| Utility.isNotificationFrequency(list.get(0).getValidThroughTimeSpan(),
				notificationFrequency)) {
			// If clickedMember is past the end of configList, the button's visibility is left
			// untouched.
			if(configList.size()>clickedMember) {
				String renewUrl = configList.get(clickedMember).getRenewLink();
				if (renewUrl != null && !renewUrl.isEmpty()) {
					button.setVisibility(View.VISIBLE);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (renewUrl != null && !renewUrl.isEmpty()) {
								openWebPage(renewUrl);
							}
						}
					});
				}else{
					button.setVisibility(View.GONE);
				}
			}
		}else{
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the address with ACTION_VIEW; when no installed app can handle it, a long toast is
	 * shown instead.
	 */
	public void openWebPage(String url) {
		try {
			Uri webpage = Uri.parse(url);
			Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
			mContext.startActivity(myIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, "No application can handle this request."
					+ " Please install a web browser or check your URL.",  Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void getUserID() {
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Calligraphy's font wrapping is applied only below API level 29 (Q); from Q on, the base
		// context is used as is.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
			super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
		} else {
			super.attachBaseContext(newBase);
		}
	}
}
