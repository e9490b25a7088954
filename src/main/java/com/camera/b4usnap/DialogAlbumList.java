/*
 * Slide-in dialog that lists folder names for choosing, deleting or creating, without rotation.
 * onCreate loads the saved favorites set. InitializeValues adds the six default names and copies
 * the set into lstVl, which backs the adapter, so list positions index lstVl. A tap sends the
 * chosen name to the static listener and records it as the last folder. A swipe-dismiss removes a
 * non-default name, saves the remaining list and clears the last folder if it was that name. The
 * create button starts the NewFolder activity and closes this dialog.
 */
package com.camera.b4usnap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jaltenia.shareddb.SharedPreference;
import com.jaltenia.shareddb.Shared_prfnc_lastFoldernm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class DialogAlbumList extends Dialog {

	private Button crss_btn;
	Activity context;
	private ImageView creatFolder;
	private ListView folderList;
	private int rotation;
	/**
	 * Shared by all instances; set it before any tap, as a null listener makes the tap throw
	 * NullPointerException.
	 */
	static MyDialogListener listner;
	SharedPreference sp;
	List<String> lstVl;
	Set<String> menuList = new TreeSet<String>();
	Set<String> updatedList = new TreeSet<String>();
	private ListAdapter listAdapter;

	@SuppressLint("Instantiatable")
	public DialogAlbumList(Activity context) {
		super(context, R.style.DialogSlideAnim);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_albumlist);
		folderList = (ListView) findViewById(R.id.lstv_folder);
		creatFolder = (ImageView) findViewById(R.id.create_folder_Btn);
		sp = new SharedPreference(context, "PRODUCT_APP");
		if (SharedPreference.settings.contains("Product_Favorite")) {
			menuList = sp.getFavorites(context, "PRODUCT_APP",
					"Product_Favorite");
		}
		InitializeValues();
		ListViewSwipeGesture touchListener = new ListViewSwipeGesture(
				folderList, swipeListener, context);
		folderList.setOnTouchListener(touchListener);

		touchListener.SwipeType = ListViewSwipeGesture.Dismiss;
		creatFolder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// NewFolder saves to the same preference key, so the new name appears when this
				// dialog is next created.
				Intent i = new Intent(context, NewFolder.class);
				context.startActivity(i);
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
			// Storing the pick here is what lets a later delete of the same name clear it.
			Shared_prfnc_lastFoldernm.setLastFolderName(context, itemValue);
			dismiss();
		}

		@Override
		public void onDismiss(final ListView listView,
				final int[] reverseSortedPositions) {
			// Each removal shifts later indices down, so the positions must come highest first to
			// keep pointing at the right names.
			for (int position : reverseSortedPositions) {
				String nm = lstVl.get(position);
				System.out.println("Default folder name---" + nm);
				// Default folders cannot be deleted
				if (!nm.equalsIgnoreCase("Before you snap")
						&& !nm.equalsIgnoreCase("Family")
						&& !nm.equalsIgnoreCase("Shopping list")
						&& !nm.equalsIgnoreCase("Food")
						&& !nm.equalsIgnoreCase("Selfie")
						&& !nm.equalsIgnoreCase("Fun")) {

					lstVl.remove(position);
					listAdapter.notifyDataSetChanged();
					Toast toast = Toast.makeText(context,
							"Folder name deleted successfully",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					// Because this set is built from the whole list, the six defaults are saved
					// too; they collapse again when re-added to a set on the next load.
					updatedList = new HashSet<String>(lstVl);
					sp.saveFavorites(updatedList, "Product_Favorite");
					String lastFolder = Shared_prfnc_lastFoldernm
							.getLastFolderName(context);
					// Clearing to an empty string keeps the last folder from naming a folder that
					// no longer exists.
					if (nm.equals(lastFolder)) {
						Shared_prfnc_lastFoldernm.setLastFolderName(context, "");
					}
				} else {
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
