/*
 * Shares the process-wide ImageLoader singleton with every subclass. It initialises the loader
 * with the default configuration on the first create, so later activities reuse that setup.
 */
package com.camera.b4usnap;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class BaseActivity extends Activity {
	protected ImageLoader						imageLoader		= ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
	}
	
}
