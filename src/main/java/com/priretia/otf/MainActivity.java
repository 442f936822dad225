/*
 * Sets up a full-screen portrait screen where the game panel fills a RelativeLayout and the banner
 * is pinned over its bottom edge. It then loads four effects into a SoundPool and keeps their IDs
 * in GameConfig for playSound, and reads the stored sound and hint switches, which default to on.
 * Pause and resume are passed to the panel, and onDestroy frees the pool and the banner. A back
 * press asks for confirmation before the default handling runs through callSuperBackPressed.
 */
package com.priretia.otf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.priretia.otf.ui.panel.MainGamePanel;
import com.google.android.gms.ads.AdView;

import unnamed.AdLoadTask;
import unnamed.AdSizes;
import unnamed.ExitDialogListener;
import unnamed.GameConfig;
import unnamed.GameDatabase;
import unnamed.ScoreDialogTask;
import unnamed.SoundLoadListener;

/**
 * Hosts the game surface with a banner over its bottom edge, loads the sound effects and publishes
 * itself through GameConfig.activity so other classes can play sounds and reload the banner.
 */
public class MainActivity extends Activity {

	public MainGamePanel gamePanel;
	private AdView adView;
	private SoundPool soundPool;
	/**
	 * Guard for showScoreDialog; within this class it is set back to false only in onCreate.
	 */
	public boolean scoreDialogShown;

	// Gives helper classes access to the banner view
	public static AdView getAdView(MainActivity activity) {
		return activity.adView;
	}

	// Lets helper classes run the default back handling
	public static void callSuperBackPressed(MainActivity activity) {
		activity.superOnBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		RelativeLayout layout = new RelativeLayout(this);
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSizes.BANNER_SIZE);


		gamePanel = new MainGamePanel(this);
		layout.addView(gamePanel);

        // The banner takes full width, its own height and the bottom edge. It is added after the
        // panel, so it is drawn over the panel's lower strip instead of shrinking it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
        		LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, lp);


		// At most three effects play at once, on the music stream, which is the stream whose
		// volume playSound reads.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		// The listener is attached before any load call so no completion callback is missed.
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));

		// load is asynchronous and returns the ID that playSound later takes, so a sound requested
		// before its load completes may not play.
		GameConfig.soundClick = soundPool.load(this, R.raw.click, 1);
		GameConfig.soundCorrect = soundPool.load(this, R.raw.correct, 1);
		GameConfig.soundError = soundPool.load(this, R.raw.error, 1);
		GameConfig.soundCrash = soundPool.load(this, R.raw.crash, 1);

		loadBannerAd();
		setContentView(layout);

		// Set before the panel's surface exists, because MainGamePanel.startGame calls
		// loadBannerAd through this reference once the surface is created.
		GameConfig.activity = this;
		GameConfig.soundEnabled = GameDatabase.getInstance(this).getConfig(
				"DB_GAME_SOUND_KEY", true);
		GameConfig.hintEnabled = GameDatabase.getInstance(this).getConfig(
				"DB_GAME_HINT_KEY", true);
		
		// If the package lookup throws, versionName keeps whatever value it already had.
		try{
		GameConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}catch (Exception e){
			
		}
		scoreDialogShown = false;

	}

	@Override
	protected void onDestroy() {
		if (soundPool != null) {
			soundPool.release();
		}
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (gamePanel != null) {
			gamePanel.pauseGame();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gamePanel != null) {
			gamePanel.resumeGame();
		}
	}

	/**
	 * Plays at the device's current music volume as a fraction of its maximum: 9 of 15 gives 0.6
	 * on both channels, with priority 0, no loop and normal rate. It returns early when the pool
	 * is null or sound is switched off. The logged result is the stream ID, which is 0 when play
	 * fails.
	 */
	public void playSound(int soundID) {
		if (soundPool == null || !GameConfig.soundEnabled) {
			return;
		}
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float audioMaxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumeCurrent = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float volumeLevel = volumeCurrent / audioMaxVolume;
		int result = soundPool.play(soundID, volumeLevel, volumeLevel, 0, 0,
				1.0f);
		Log.d("sc", "Sound result=" + result);
	}
	
	public void loadBannerAd(){
		// runOnUiThread lets the game and render threads call this; on the UI thread the task runs
		// at once.
		runOnUiThread(new AdLoadTask(MainActivity.this));
	}

	/**
	 * Posts ScoreDialogTask only while scoreDialogShown is false, so repeated calls do not queue it
	 * twice.
	 */
	public void showScoreDialog(){
		if(scoreDialogShown == false){
		scoreDialogShown = true;
		runOnUiThread(new ScoreDialogTask(this));
		}
	}

@Override
public void onBackPressed() {
    // The No button has no listener, so it only dismisses the dialog.
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setMessage("Are you sure you want to exit?")
            .setPositiveButton("Yes",new ExitDialogListener(this) )
            .setNegativeButton("No",null ).
    show();
}

	private void superOnBackPressed() {
		super.onBackPressed();
	}
}
