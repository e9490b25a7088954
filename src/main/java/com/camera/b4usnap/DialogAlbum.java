/*
 * Slide-in dialog that lists folder names and lets the user pick one, delete custom ones by
 * swiping, or open the folder-creation dialog. onCreate loads the saved favorites set.
 * InitializeValues merges in the six default names and copies the set into lstVl, which backs the
 * adapter, so list positions index lstVl. A tap passes the chosen name to the static listener and
 * closes; a swipe-dismiss removes non-default names from lstVl and saves what remains. The content
 * layout is rotated by the angle given at construction.
 */
package com.camera.b4usnap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenia.shareddb.SharedPreference;
import com.jaltenia.shareddb.Shared_prfnc_lastFoldernm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class DialogAlbum extends Dialog {

	private Button crss_btn;
	Activity context;
	private TextView creatFolder;
	private ListView folderList;
	private RelativeLayout relativeLayout;
	private int rotation;
	private CreateFoldder cf;
	/**
	 * Static, so the last listener set is used by every instance; it must be set before an item is
	 * tapped or the call throws NullPointerException.
	 */
	static MyDialogListener listner;
	SharedPreference sp;
	List<String> lstVl;
	Set<String> menuList = new TreeSet<String>();
	Set<String> updatedList = new TreeSet<String>();
	private ListAdapter listAdapter;

	@SuppressLint("Instantiatable")
	public DialogAlbum(Activity context, int rot) {
		super(context, R.style.DialogSlideAnim);
		this.rotation = rot;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_land);
		cf = new CreateFoldder();
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		// Rotates the whole content clockwise by the constructor's angle in degrees; for example,
		// 90 gives a quarter turn.
		relativeLayout.setRotation(rotation);
		folderList = (ListView) findViewById(R.id.lstv_folder);
		creatFolder = (TextView) findViewById(R.id.create_folder_Btn);
		sp = new SharedPreference(context, "PRODUCT_APP");
		if (SharedPreference.settings.contains("Product_Favorite")) {
			menuList = sp.getFavorites(context, "PRODUCT_APP",
					"Product_Favorite");
		}
		InitializeValues();
		
		ListViewSwipeGesture touchListener =
				new ListViewSwipeGesture(folderList, swipeListener, context);
		folderList.setOnTouchListener(touchListener);
		touchListener.SwipeType = ListViewSwipeGesture.Dismiss;
		creatFolder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the separate creation dialog with the activity as context, then closes
				// this one, so the list shows the new name only the next time it is created.
				cf.folder_Dialog(context);
				dismiss();
			}
		});
	}

	private void InitializeValues() {
		
		menuList.add("Before you snap");
		menuList.add("Family");
		menuList.add("Shopping list");
		menuList.add("Fun");
		menuList.add("Food");
		menuList.add("Selfie");
		
		// Copying into a list gives index access for adapter positions; later changes to lstVl do
		// not touch menuList.
		lstVl = new ArrayList<String>(menuList);
		listAdapter = new ListAdapter(context, lstVl);
		folderList.setAdapter(listAdapter);
	}
	
	ListViewSwipeGesture.TouchCallbacks swipeListener = new ListViewSwipeGesture.TouchCallbacks() {
		@Override
		public void LoadDataForScroll(int count) {
		}

		@Override
		public void FullSwipeListView(int position) {
			Toast.makeText(context, "Action_2", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void HalfSwipeListView(int position) {
			Toast.makeText(context, "Action_1", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnClickListView(int position) {
			String itemValue = (String) folderList.getItemAtPosition(position);
			listner.userSelectedAValue(itemValue);
			dismiss();
		}

		@Override
		public void onDismiss(final ListView listView, final int[] reverseSortedPositions) {
			for (int position : reverseSortedPositions) {
				     String nm = lstVl.get(position);
				     // Default folders cannot be deleted
				     if (!nm.equalsIgnoreCase("Before you snap")
						&& !nm.equalsIgnoreCase("Family")
						&& !nm.equalsIgnoreCase("Shopping list")
						&& !nm.equalsIgnoreCase("Food")
						&& !nm.equalsIgnoreCase("Selfie")
						&& !nm.equalsIgnoreCase("Fun")) {
				     
					// Removing by index shifts later entries down, so positions must arrive
					// highest first for the remaining ones to still match their names.
					lstVl.remove(position);
					listAdapter.notifyDataSetChanged();
					Toast toast = Toast.makeText(context,
							"Folder name deleted successfully",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					// The saved set is built from the whole remaining list, so it also stores the
					// six defaults; loading adds them to a set again, so each still shows once.
					updatedList = new HashSet<String>(lstVl);
					sp.saveFavorites(updatedList, "Product_Favorite");
				String lastFolder = Shared_prfnc_lastFoldernm.getLastFolderName(context);
				if(nm.equals(lastFolder)){
					Shared_prfnc_lastFoldernm.setLastFolderName(context, "");
				}
				     }else {
							Toast toast = Toast.makeText(context,
									"You can not delete default folders",
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						}
			}
		}
	};


	public static void setMyDialogListener(MyDialogListener listener) {
		listner = listener;
	}

	public interface MyDialogListener {
		public void userSelectedAValue(String value);
	}
}
