/*
 * Robolectric tests that drive the launcher, both folder pickers and both new-folder forms through
 * real clicks and touch events. They then check what the launcher shows, which rows a picker
 * lists, the toasts raised and what is stored in shared preferences. Helpers save and read the
 * favorites set, open a picker and return its list, and turn a row name into a touch on that row.
 * Each test seeds preferences before launching, because the launcher and the pickers read them
 * when they are created.
 */
package com.camera.b4usnap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltenia.shareddb.SharedPreference;
import com.jaltenia.shareddb.Shared_prfnc_lastFoldernm;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest {

	/**
	 * Preferences written through this context are the ones the activities under test read back.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The names pass through a HashSet, so a repeated name is saved once.
	 */
	private void store(String... favorites) {
		new SharedPreference(app, SharedPreference.PREFS_NAME).saveFavorites(
				new HashSet<String>(Arrays.asList(favorites)), SharedPreference.FAVORITES);
	}

	private Set<String> stored() {
		return new SharedPreference(app, SharedPreference.PREFS_NAME).getFavorites(app,
				SharedPreference.PREFS_NAME, SharedPreference.FAVORITES);
	}

	/**
	 * Runs every task queued on the main looper, so posted layout and click work has finished
	 * before anything is asserted.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private MainActivity launch() {
		// setup() runs create, start and resume, so the launcher's views and listeners exist on
		// return.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String shown(Activity launcher) {
		return ((TextView) launcher.findViewById(R.id.folder_name)).getText().toString();
	}

	/** Clicks the launcher's button and returns the picker it opened, laid out. */
	private static ListView openPicker(Activity launcher, int button) {
		launcher.findViewById(button).performClick();
		idle();
		// The most recently shown dialog is taken as the picker, so this must follow the click
		// with no other dialog opening in between.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstv_folder);
	}

	private static int row(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(list.getItemAtPosition(i))) {
				return i;
			}
		}
		// Failing here, rather than returning -1, keeps a missing name from becoming a touch on
		// the wrong row.
		throw new AssertionError(name + " not in the list");
	}

	/** Real touch events on a row: down at its middle, a move by dx, then up. */
	private static void touch(ListView list, String name, float dx, float dy) {
		// Children are indexed from the first visible row, so a row scrolled out of view gives
		// null and the touch fails.
		View child = list.getChildAt(row(list, name) - list.getFirstVisiblePosition());
		// Down lands a quarter of the way across, so a half-width swipe ends at three quarters and
		// stays inside the list.
		float x = list.getWidth() / 4f, y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Four moves split the distance evenly; with dx 200 they land 50, 100, 150 and 200 past
		// the start, so the slop is crossed before the up event.
		for (int step = 1; step <= 4; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
					x + dx * step / 4, y + dy * step / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle();
	}

	private static Set<String> rows(ListView list) {
		Set<String> rows = new HashSet<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((String) list.getItemAtPosition(i));
		}
		// A name listed twice would shrink the set, so equal sizes show each row is unique.
		assertEquals("no row twice", list.getCount(), rows.size());
		return rows;
	}

	private static void tap(ListView list, String name) {
		touch(list, name, 0, 0);
	}

	private static void swipe(ListView list, String name) {
		// Half the width clears the one-third dismiss line in ListViewSwipeGesture.
		touch(list, name, list.getWidth() / 2f, 0);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startShowsRememberedFolderWithImageLoaderReady() {
		Shared_prfnc_lastFoldernm.setLastFolderName(app, "Fun");
		MainActivity launcher = launch();
		assertEquals("Fun", shown(launcher));
		// Only the launch runs before this check, so the launcher's startup must have initialised
		// the shared ImageLoader.
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void rotatedPickerMergesFavoritesAndHandsTappedFolderToLauncher() {
		SharedPreference favorites = new SharedPreference(app, SharedPreference.PREFS_NAME);
		new SharedPreference(app, "other"); // must not take the first one's save
		favorites.saveFavorites(new HashSet<String>(Arrays.asList("Trips", "Food")),
				SharedPreference.FAVORITES);
		MainActivity launcher = launch();
		ListView list = openPicker(launcher, R.id.album_btn);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof DialogAlbum);
		assertEquals(90f, picker.findViewById(R.id.relativeLayout).getRotation(), 0f);
		// Food is both stored and one of the six defaults yet appears once, and rows() would fail
		// on a duplicate.
		assertEquals(new HashSet<String>(Arrays.asList("Before you snap", "Family", "Food", "Fun",
				"Selfie", "Shopping list", "Trips")), rows(list));
		tap(list, "Trips");
		assertEquals("Trips", shown(launcher));
		assertFalse(picker.isShowing());
	}

	@Test
	public void albumListHandsTappedFolderToLauncherAndRemembersIt() {
		store("Trips");
		MainActivity launcher = launch();
		ListView list = openPicker(launcher, R.id.album_list_btn);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof DialogAlbumList);
		// Six defaults plus the one stored name.
		assertEquals(7, list.getCount());
		tap(list, "Family");
		assertEquals("Family", shown(launcher));
		// Choosing in this picker also saves the name as the last folder.
		assertEquals("Family", Shared_prfnc_lastFoldernm.getLastFolderName(app));
		assertFalse(picker.isShowing());
	}

	@Test
	public void swipeDeletesUserFolderInEitherPickerButKeepsDefaults() {
		store("Trips", "Pets");
		Shared_prfnc_lastFoldernm.setLastFolderName(app, "Trips");
		MainActivity launcher = launch();
		ListView list = openPicker(launcher, R.id.album_list_btn);
		swipe(list, "Trips");
		assertEquals("Folder name deleted successfully", toast());
		assertFalse(rows(list).contains("Trips"));
		assertEquals(rows(list), stored());
		// Deleting the folder that was remembered as last clears the remembered name to empty.
		assertEquals("", Shared_prfnc_lastFoldernm.getLastFolderName(app));

		swipe(list, "Family");
		assertEquals("You can not delete default folders", toast());
		assertTrue(rows(list).contains("Family"));
		// A refused swipe still leaves the row at translation zero.
		assertEquals(0f, list.getChildAt(row(list, "Family") - list.getFirstVisiblePosition())
				.getTranslationX(), 0f);
		ShadowDialog.getLatestDialog().dismiss();

		Shared_prfnc_lastFoldernm.setLastFolderName(app, "Family");
		list = openPicker(launcher, R.id.album_btn);
		swipe(list, "Pets");
		assertFalse(rows(list).contains("Pets"));
		assertFalse(stored().contains("Pets"));
		// Deleting a folder other than the remembered one leaves the remembered name alone.
		assertEquals("Family", Shared_prfnc_lastFoldernm.getLastFolderName(app));
	}

	@Test
	public void shortMovesNeitherChooseNorDelete() {
		store("Trips");
		MainActivity launcher = launch();
		ListView list = openPicker(launcher, R.id.album_list_btn);
		// A fifth of the width passes the slop, so it is no tap, yet falls short of the one-third
		// dismiss line.
		touch(list, "Trips", list.getWidth() / 5f, 0);
		// Mostly vertical, so no swipe starts, and the test relies on 30 pixels passing the slop
		// so no tap fires.
		touch(list, "Trips", 0, 30);
		// No last folder is seeded here, so empty text shows that nothing was chosen.
		assertEquals("", shown(launcher));
		assertTrue(rows(list).contains("Trips"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * With "Food" stored: an empty name, "fOOD", the unstored default "sELFIE", then the new "Trips",
	 * on a form's own views.
	 */
	private void enterNames(View form, BooleanSupplier open) {
		EditText name = (EditText) form.findViewById(R.id.edt_txt);
		View yes = form.findViewById(R.id.yes);
		yes.performClick();
		assertEquals("Please enter folder name", toast());
		name.setText("fOOD");
		yes.performClick();
		// fOOD matches the stored Food, so the duplicate check ignores letter case.
		assertEquals("Please don't enter same folder name", toast());
		name.setText("sELFIE");
		yes.performClick();
		// A default name that is not stored keeps the form open and saves nothing.
		assertTrue(open.getAsBoolean());
		assertFalse(stored().contains("sELFIE"));
		name.setText("Trips");
		yes.performClick();
		assertFalse(open.getAsBoolean());
		assertTrue(stored().contains("Trips"));
	}

	private static Dialog openCreateFoldder(Activity launcher) {
		openPicker(launcher, R.id.album_btn);
		// The create button opens a second dialog, which becomes the latest one returned below.
		ShadowDialog.getLatestDialog().findViewById(R.id.create_folder_Btn).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void createFolderDialogAppliesNameRulesAndSaves() {
		store("Food");
		MainActivity launcher = launch();
		Dialog form = openCreateFoldder(launcher);
		// The decor view holds the form's field and buttons, and isShowing tells whether the
		// dialog has closed.
		enterNames(form.getWindow().getDecorView(), form::isShowing);
		// Reopening the picker shows that the saved name is read back when a picker is created.
		assertTrue(rows(openPicker(launcher, R.id.album_btn)).contains("Trips"));

		form = openCreateFoldder(launcher);
		form.findViewById(R.id.no).performClick();
		assertFalse(form.isShowing());
	}

	@Test
	public void newFolderActivityAppliesNameRulesAndSaves() {
		store("Food");
		MainActivity launcher = launch();
		openPicker(launcher, R.id.album_list_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.create_folder_Btn).performClick();
		// The album-list picker starts NewFolder as an activity, and the recorded intent is
		// replayed below to build it.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(NewFolder.class.getName(), intent.getComponent().getClassName());
		NewFolder form = Robolectric.buildActivity(NewFolder.class, intent).setup().get();
		assertEquals(90f, form.findViewById(R.id.cstm_dialg).getRotation(), 0f);
		// For an activity, still open means not finishing.
		enterNames(form.getWindow().getDecorView(), () -> !form.isFinishing());

		// A fresh instance from the same intent tests the cancel button on its own.
		NewFolder again = Robolectric.buildActivity(NewFolder.class, intent).setup().get();
		again.findViewById(R.id.no).performClick();
		assertTrue(again.isFinishing());
	}
}
