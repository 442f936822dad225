package com.priretia.otf;

import android.app.Activity;
import android.os.Bundle;

import com.priretia.otf.ui.panel.SplashScreenPanel;

/**
 * Launcher: shows the splash panel, which starts MainActivity and finishes this one. The
 * manifest makes it portrait, fullscreen and without a title.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new SplashScreenPanel(this));
	}
}
