/*
 * Shows a title-less dialog for naming a new custom folder and stores accepted names in shared
 * preferences under the favorites key. folder_Dialog builds the dialog, takes a snapshot of the
 * six default names plus any saved names for the duplicate check, then shows it. The yes handler
 * rejects an empty name or a case-insensitive duplicate with a centred toast. Otherwise it adds
 * the name to the loaded set, saves the whole set and closes. The no handler just closes.
 */
package com.camera.b4usnap;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenia.shareddb.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CreateFoldder {

	// ---------------Initializing Variables--------//
	private Dialog myDialog;
	private EditText edtFolder;
	private Button yes,no;
	Set<String> menuList = new TreeSet<String>();
	Context context;
	SharedPreference sp;
	List<String> existingNames;
	// ---------------------------------------------//

	public void folder_Dialog(Context context) {
	
		myDialog = new Dialog(context);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.cstm_dialog);
		
		edtFolder = (EditText) myDialog.findViewById(R.id.edt_txt);
		yes = (Button) myDialog.findViewById(R.id.yes);
		no = (Button) myDialog.findViewById(R.id.no);
		sp = new SharedPreference(context, "PRODUCT_APP");
		// The six default folders are always listed, so the duplicate search covers them too.
		existingNames = new ArrayList<String>(Arrays.asList("Before you snap", "Family",
				"Shopping list", "Fun", "Food", "Selfie"));
		// menuList is replaced by the stored set only when the key exists; otherwise the empty
		// TreeSet stays and the first save writes just the new name.
		if (SharedPreference.settings.contains("Product_Favorite")) {
			menuList = sp.getFavorites(context, "PRODUCT_APP",
					"Product_Favorite");
			existingNames.addAll(menuList);
		}
		myDialog.show();
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nm;
				String fName = edtFolder.getText().toString();
				String duplicateName = "";
				Boolean duplicate = false;
				// The comparison ignores case, so "family" is rejected against "Family"; a name of
				// only spaces is not empty and passes.
				if (!fName.equals("") && existingNames != null) {
					for (int i = 0; i < existingNames.size(); i++) {
						nm = existingNames.get(i);
						if (fName.equalsIgnoreCase(nm)) {
							duplicate = true;
							duplicateName = nm;
							break;
						}
					}
				}
				// duplicateName is non-empty only after a match, so this branch means an empty name
				// or a duplicate. duplicate picks which message to show.
				if (fName.matches("") || fName.equalsIgnoreCase(duplicateName)) {
					if (duplicate) {
						Toast toast = Toast.makeText(context,
								"Please don't enter same folder name",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						Toast toast = Toast.makeText(context,
								"Please enter folder name", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					// This handler adds no default names itself; the set is written back whole
					// under the same key.
					menuList.add(fName);
					sp.saveFavorites(menuList, "Product_Favorite");
					myDialog.dismiss();
				}

			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}
}
