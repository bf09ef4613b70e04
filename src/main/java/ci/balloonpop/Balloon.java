/*
 * Hosts the game as a full-screen activity and keeps the ad flags and saved level in step with it.
 * onCreate hands the WebView's user agent to Ads and ScoreGet, restores MainLevel, records device
 * identifiers for Ads, then starts a repeating timer. Each tick hops through a worker thread onto
 * the main-thread handler to reset isToptarget and isDBottomTarget from whether Ads holds each
 * image. The Ads timer runs between onResume and onPause, and the back key drives menu navigation
 * and the exit or score dialogs.
 */
package ci.balloonpop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Balloon extends Activity {
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.balloon);

		mwebView = findViewById(R.id.webView1);
		UserAgent = mwebView.getSettings().getUserAgentString();
		Ads.AppUserAgent = UserAgent;
		ScoreGet.AppUserAgent = UserAgent;
		getState();
		TelephonyManager telephonyManager = ((TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE));
		Ads.IMEI = telephonyManager.getDeviceId();
		try {
			getIdThread();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		loadAds();
	}

	/**
	 * The advertising ID lookup blocks, so it runs on its own thread; if it fails, adInfo stays
	 * null, getId throws into the empty catch and Ads.gaid keeps its earlier value.
	 */
	public void getIdThread() {

		try {
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {

					synchronized (this) {

						AdvertisingIdClient.Info adInfo = null;
						try {
							adInfo = AdvertisingIdClient
									.getAdvertisingIdInfo(getBaseContext());
						} catch (IOException e) {
						} catch (GooglePlayServicesNotAvailableException e1) {
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (GooglePlayServicesRepairableException e) {
							e.printStackTrace();
						}
						try {
							Ads.gaid = adInfo.getId();
						} catch (Exception e) {
						}
					}
				}
			});
			t.start();
		} catch (Exception e) {
		}
	}

	/**
	 * The level is stored as a string under "Level"; on first run the key is absent and MainLevel
	 * keeps its default of 1.
	 */
	private void getState() {

		SharedPreferences preferences = getPreferences(MODE_PRIVATE);

		if (preferences.contains("Level")) {
			String sCount = preferences.getString("Level", null);
			MainLevel = Integer.parseInt(sCount);
		}
	}

	private void saveState() {

		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Level", String.valueOf(MainLevel));
		editor.commit();
	}

	/**
	 * Created while the activity is built on the main thread, so runnables posted to it run on the
	 * UI thread.
	 */
	private Handler handler = new Handler();
	private String UserAgent;

	/**
	 * Read by Add_Draw to pick banner pictures and click URLs; set by loadAds and doUpdateAds.
	 */
	static boolean isDBottomTarget = false;
	static boolean isToptarget = false;
	WebView mwebView;
	public static int MainLevel = 1;
	public static int Level;

	/**
	 * Sets the flags at once so the first frames reflect any image Ads already has, before the
	 * timer's first tick.
	 */
	public void loadAds() {
		if (Ads.bottomImage != null) {
			isDBottomTarget = true;
		} else {
			isDBottomTarget = false;
		}
		if (Ads.topImage != null) {
			isToptarget = true;
		} else {
			isToptarget = false;
		}
		try {
			runNewTimer();
		} catch (Exception e) {
		}
	}

	Ads objAds = Ads.getInstance();
	Timer myTimer;

	/**
	 * Every 10 seconds, starting now, the ad flags are refreshed, until onDestroy cancels the
	 * timer.
	 */
	public void runNewTimer() {
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			public void run() {
				MainProcessing();
			}
		}, 0L, 10000);
	}

	private Runnable doBackGroundProcessing = new Runnable() {
		public void run() {
			backgroundThreadProcessing();
		}
	};

	/**
	 * Each tick starts a short thread that only posts doUpdateAds, so the flag updates themselves
	 * run on the main thread.
	 */
	private void MainProcessing() {
		Thread thread = new Thread(null, doBackGroundProcessing, "Background");
		thread.start();
	}

	private void backgroundThreadProcessing() {
		handler.post(doUpdateAds);
	}

	private Runnable doUpdateAds = new Runnable() {
		public void run() {
			if (Ads.bottomImage != null) {
				isDBottomTarget = true;
			} else {
				isDBottomTarget = false;
			}
			if (Ads.topImage != null) {
				isToptarget = true;
			} else {
				isToptarget = false;
			}
		}
	};

	String defaultUrl = Defaultdata.defaultUrl;

	@Override
	protected void onPause() {
		super.onPause();
		objAds.stopTimer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		objAds.startTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myTimer.cancel();
	}

	/**
	 * Acts only on the first back press of a hold; every key returns true, so the system never
	 * handles it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// Order: close the high score view and clear its lists; on the main page ask to exit,
			// or to submit when TotalScore is at least 100000; during play return to the main
			// page; on the complete or failed screens do nothing.
			if (Main_Screen.highscoreclick) {
				Main_Screen.highscoreclick = false;
				GameCanvas.dayList.clear();
				GameCanvas.monthList.clear();
			} else if (GameCanvas.ismainPageOpen && Play.TotalScore < 100000) {
				final AlertDialog.Builder alertbox = new AlertDialog.Builder(
						this);
				alertbox.setCancelable(false);
				alertbox.setMessage(R.string.WantExit);
				alertbox.setPositiveButton(R.string.Yes,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								exit();
							}
						});
				alertbox.setNeutralButton(R.string.RateIt,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse(Defaultdata.RateUrl));
								startActivity(viewIntent);
								exit();
							}
						});
				alertbox.setNegativeButton(R.string.No,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				alertbox.show();
			} else if (GameCanvas.ismainPageOpen && Play.TotalScore >= 100000) {
				final AlertDialog.Builder alertbox = new AlertDialog.Builder(
						this);
				alertbox.setCancelable(false);
				alertbox.setMessage(R.string.WantSumbitScore);
				alertbox.setPositiveButton(R.string.Yes,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								GameCanvas.submitdailoge();
							}
						});
				alertbox.setNeutralButton(R.string.RateIt,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse(Defaultdata.RateUrl));
								startActivity(viewIntent);
								exit();
							}
						});
				alertbox.setNegativeButton(R.string.No,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								exit();
							}
						});
				alertbox.show();
			} else if (!GameCanvas.ismainPageOpen && !GameCanvas.lcomplete
					&& !GameCanvas.lfailed) {
				GameCanvas.ismainPageOpen = true;
			}
		}
		return true;
	}

	public void exit() {
		// The level is saved first because System.exit ends the process.
		saveState();
		try {
			System.exit(0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		objAds.stopTimer();
		finish();
	}
}
