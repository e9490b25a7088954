/*
 * Binds folder names to a list view through the platform's stock single-text-line row layout, with
 * no row view of its own.
 */
package com.camera.b4usnap;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row a folder name. The adapter keeps the caller's list object itself, so a name removed from
 * that list leaves the rows after notifyDataSetChanged.
 */
public class ListAdapter extends ArrayAdapter<String> {

	public ListAdapter(Context context, List<String> folders) {
		super(context, android.R.layout.simple_list_item_1, folders);
	}
}
