/*
 * Full-screen activity for naming a new custom folder, rotated a quarter turn, that stores
 * accepted names in shared preferences under the favorites key. onCreate takes a snapshot of the
 * six default names plus any saved names for a case-insensitive duplicate check. The yes button
 * rejects an empty or duplicate name with a centred toast. Otherwise it adds the name to the
 * loaded set, saves the whole set and finishes. The no button finishes without saving.
 */
package com.camera.b4usnap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaltenia.shareddb.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class NewFolder extends Activity {
	// ---------------Initializing Variables--------//
	private EditText edtFolder;
	private Button yes, no;
	private LinearLayout linearLayout;
	Set<String> menuList = new TreeSet<String>();
	Context context;
	SharedPreference sp;
	List<String> existingNames;

	// ---------------------------------------------//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.new_folder);
		linearLayout = (LinearLayout) findViewById(R.id.cstm_dialg);
		// Turns the form a quarter turn clockwise inside the activity's window.
		linearLayout.setRotation(90);
		edtFolder = (EditText) findViewById(R.id.edt_txt);
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
		sp = new SharedPreference(context, "PRODUCT_APP");
		// The six default folders are always listed, so the duplicate search covers them too.
		existingNames = new ArrayList<String>(Arrays.asList("Before you snap", "Family",
				"Shopping list", "Fun", "Food", "Selfie"));
		// Without the key, menuList stays an empty TreeSet, so the first save stores only the new
		// name.
		if (SharedPreference.settings.contains("Product_Favorite")) {
			menuList = sp.getFavorites(context, "PRODUCT_APP",
					"Product_Favorite");
			existingNames.addAll(menuList);

		}
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nm;
				String fName = edtFolder.getText().toString();
				String duplicateName = "";
				Boolean duplicate = false;
				// Matching ignores case, so "selfie" is rejected against "Selfie", while a name of
				// spaces only is not empty and is accepted.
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

				// duplicateName is non-empty only after a match. This branch therefore covers an
				// empty name or a duplicate, and duplicate chooses the message.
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

					// existingNames is not updated here, which is enough because the activity
					// finishes right after saving.
					menuList.add(fName);
					sp.saveFavorites(menuList, "Product_Favorite");
					finish();

				}

			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
