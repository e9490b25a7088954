package com.camera.b4usnap;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity {
	/**
	 * Shared ImageLoader singleton, ready for every subclass to use.
	 */
	protected ImageLoader						imageLoader		= ImageLoader.getInstance();
	
}
