/*
 * Launcher screen that fills a text view from the remembered folder name and opens one of two
 * folder pickers from its buttons. Both picker classes report through listeners set on the class,
 * and userSelectedAValue writes the reported name into that same text view.
 */
package com.camera.b4usnap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltenia.shareddb.Shared_prfnc_lastFoldernm;

/**
 * Launcher: shows the remembered last folder and opens the two folder pickers, which hand the
 * chosen folder back here.
 */
public class MainActivity extends BaseActivity implements DialogAlbum.MyDialogListener,
		DialogAlbumList.MyDialogListener {

	private TextView folderName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		folderName = (TextView) findViewById(R.id.folder_name);
		folderName.setText(Shared_prfnc_lastFoldernm.getLastFolderName(this));
		// Both listeners are set before either button can open a dialog, so any picker created
		// later reports to this activity.
		DialogAlbum.setMyDialogListener(this);
		DialogAlbumList.setMyDialogListener(this);
		findViewById(R.id.album_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The tests expect this picker's root layout to come up rotated by the 90 passed
				// here.
				new DialogAlbum(MainActivity.this, 90).show();
			}
		});
		findViewById(R.id.album_list_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new DialogAlbumList(MainActivity.this).show();
			}
		});
	}

	@Override
	public void userSelectedAValue(String value) {
		folderName.setText(value);
	}
}
