/*
 * Drives the collage editor end to end under Robolectric. Each test starts Collage_Activity with
 * external storage mounted, taps its buttons, feeds back the results of the activities it started,
 * runs the main looper, and then checks the resulting views, drawn pixels, toasts and files.
 * pickPhoto plays a gallery pick of a flat grey PNG, tap clicks a view and idles the looper, and
 * snapshot and imageOf read back what was drawn.
 */
package com.galrono.collagemaker.collagelayout3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galrono.collagemaker.collagelayout3d.activity.Collage_Activity;
import com.galrono.collagemaker.collagelayout3d.activity.Frame_Activity;
import com.galrono.collagemaker.collagelayout3d.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppConstants;
import unnamed.PhotoEditView;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class CollageJobsTest {

	/**
	 * A mid grey of 100 per channel leaves room for the brightness test to shift it both ways.
	 */
	private static final int GREY = Color.rgb(100, 100, 100);
	private Collage_Activity editor;

	@Before
	public void openEditor() {
		// The storage state is set before setupActivity, so the activity sees mounted storage from
		// its first lifecycle call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		editor = Robolectric.setupActivity(Collage_Activity.class);
	}

	@Test
	public void launcherOpensTheTappedFrameInTheEditor() {
		Frame_Activity launcher = Robolectric.setupActivity(Frame_Activity.class);
		RecyclerView frames = launcher.findViewById(R.id.recycleview);
		assertEquals(20, frames.getAdapter().getItemCount());
		// performClick runs FrameAdapter's listener, and the shadow records the started intent
		// instead of launching it.
		frames.findViewHolderForAdapterPosition(3).itemView.performClick();
		Intent open = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Collage_Activity.class.getName(), open.getComponent().getClassName());
		// Without a network the banner hides.
		shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The recorded intent, which carries the "data" extra, builds the editor so that it opens
		// on the tapped frame.
		Collage_Activity opened = Robolectric.buildActivity(Collage_Activity.class, open).setup().get();
		assertTrue(imageOf(opened.findViewById(R.id.image)).sameAs(decode(R.drawable.l4)));
		assertEquals(View.GONE, opened.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void galleryPhotoIsShown() throws IOException {
		// A cancelled pick leaves no photo.
		tap(R.id.bgallary);
		// A cancelled result with null data must not add any view to the photo container.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals(0, photoContainer().getChildCount());
		pickPhoto();
		assertTrue(photoContainer().getChildAt(0) instanceof PhotoEditView);
		// A pixel near the top-left corner samples the flat photo; with no filter applied, it must
		// be the same grey.
		assertEquals(GREY, snapshot(photoContainer()).getPixel(5, 5));
	}

	@Test
	public void cameraAsksForPermissionThenShowsThePicture() throws IOException {
		tap(R.id.bcamera);
		// The first tap only reaches a permission request under code 102; anything it recorded is
		// then cleared, so the next lookup returns the capture intent.
		assertEquals(102, shadowOf(editor).getLastRequestedPermission().requestCode);
		shadowOf(editor).clearNextStartedActivities();
		shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		tap(R.id.bcamera);
		Intent capture = shadowOf(editor).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test writes the red picture to the editor's output path itself, as the camera would,
		// before returning RESULT_OK.
		writePng(Color.RED, new File(output.getPath()));
		// An empty result intent is enough, because the picture is read from the output file
		// rather than from the result data.
		shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, new Intent());
		idle();
		assertTrue(photoContainer().getChildAt(0) instanceof PhotoEditView);
		assertEquals(Color.RED, snapshot(photoContainer()).getPixel(5, 5));
	}

	@Test
	public void brightnessBarBrightensAndDarkensThePhoto() throws IOException {
		pickPhoto();
		tap(R.id.bbritness);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.rlbritness).getVisibility());
		SeekBar bar = editor.findViewById(R.id.sk_britness);
		// The progress is offset by 255, so 305 means +50 and grey 100 becomes 150 per channel; 0
		// means -255, which clamps every channel to black.
		bar.setProgress(255 + 50);
		assertEquals(Color.rgb(150, 150, 150), snapshot(photoContainer()).getPixel(5, 5));
		bar.setProgress(0);
		assertEquals(Color.BLACK, snapshot(photoContainer()).getPixel(5, 5));
		// A second tap toggles the brightness panel off again.
		tap(R.id.bbritness);
		assertEquals(View.GONE, editor.findViewById(R.id.rlbritness).getVisibility());
	}

	@Test
	public void frameDialogSwitchesTheFrame() throws IOException {
		pickPhoto();
		tap(R.id.frame_dialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		RecyclerView frames = dialog.findViewById(R.id.recycleview);
		assertEquals(20, frames.getAdapter().getItemCount());
		// In dialog mode, tapping position 2 sets the editor's frame image to l3 and dismisses the
		// dialog instead of starting an activity.
		frames.findViewHolderForAdapterPosition(2).itemView.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(imageOf(editor.findViewById(R.id.image)).sameAs(decode(R.drawable.l3)));
	}

	@Test
	public void stickerIsAddedDraggedAndLosesItsBorder() throws IOException {
		pickPhoto();
		tap(R.id.bsticker);
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = dialog.findViewById(R.id.gridStickerList);
		dialog.findViewById(R.id.c2).performClick();
		// After c2 the grid holds exactly three stickers, so whatever was listed before is gone.
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping index 1 adds sticker_square_5 inside a new StickerView and closes the dialog.
		grid.performItemClick(null, 1, 1);
		assertFalse(dialog.isShowing());
		ViewGroup stickers = editor.findViewById(R.id.photosortr123);
		StickerView sticker = (StickerView) stickers.getChildAt(0);
		assertTrue(imageOf(sticker.getChildAt(0)).sameAs(decode(R.drawable.sticker_square_5)));
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// DOWN at 10, then MOVE and UP at 60: the 50-pixel offset exceeds the slop, so the
			// sticker moves from 0 to 50 on both axes and UP does not count as a click.
			float x = action == MotionEvent.ACTION_DOWN ? 10 : 60;
			sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x, 0));
		}
		assertEquals(50, sticker.getX(), 0.5);
		assertEquals(50, sticker.getY(), 0.5);
		assertNotNull(sticker.getBackground());
		// A click on the sticker container clears the border that DOWN drew.
		stickers.performClick();
		assertNull(sticker.getBackground());
		tap(R.id.bsticker);
		dialog = ShadowDialog.getLatestDialog();
		// back_dialog alone must be able to close the sticker dialog.
		dialog.findViewById(R.id.back_dialog).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void textStickerIsDrawnInTheChosenColour() throws IOException {
		pickPhoto();
		tap(R.id.btext);
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		tap(R.id.btext);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtText)).setText("Hi");
		dialog.findViewById(R.id.bcolor).performClick();
		// Idling lets the work posted by the colour button run before the latest alert dialog is
		// read.
		idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Full saturation and brightness at the square's top right, then green two thirds down the hue bar.
		View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
		View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, hue.getHeight() * 2 / 3f, 0));
		// The positive button hands the picked colour back to the editor, which then draws the
		// text sticker in it.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		((GridView) dialog.findViewById(R.id.list)).performItemClick(null, 1, 1);
		ViewGroup stickers = editor.findViewById(R.id.photosortr123);
		Bitmap text = imageOf(((StickerView) stickers.getChildAt(0)).getChildAt(0));
		int[] pixels = new int[text.getWidth() * text.getHeight()];
		text.getPixels(pixels, 0, text.getWidth(), 0, 0, text.getWidth(), text.getHeight());
		assertTrue(java.util.Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.GREEN));
	}

	@Test
	public void saveWritesTheCollageAndTheShareScreenSendsIt() throws IOException {
		pickPhoto();
		// A save that cannot write its file does not report success.
		File blocked = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
		assertTrue(blocked.createNewFile());
		tap(R.id.bsave);
		assertFalse("Save Successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(blocked.delete());
		View saveLayout = editor.findViewById(R.id.savelayout123);
		// The snapshot is taken before the working save, because the editor finishes afterwards;
		// the saved PNG must match it pixel for pixel.
		Bitmap collage = snapshot(saveLayout);
		tap(R.id.bsave);
		Intent open = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
		File saved = new File(open.getStringExtra("parth"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.folderName), saved.getParentFile());
		// A saved name is "Cake ", then digits, then ".png", inside the app's folder on external
		// storage.
		assertTrue(saved.getName().matches("Cake \\d+\\.png"));
		assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(collage));
		assertTrue(editor.isFinishing());

		// The same intent drives the share screen, which must show the saved image and send it by
		// file URI.
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
		assertTrue(imageOf(share.findViewById(R.id.shareImage)).sameAs(collage));
		share.findViewById(R.id.shareButton).performClick();
		Intent send = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareWritesCakePngAndSendsIt() throws IOException {
		pickPhoto();
		tap(R.id.bshare);
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		// Share wraps an ACTION_SEND in a chooser and writes the collage to the fixed name
		// Cake.png.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File shared = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName + "/Cake.png");
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Reading pixel (100,200) requires the written collage to be larger than the 40-pixel
		// photo, and that pixel must still be the photo's grey.
		assertEquals(GREY, BitmapFactory.decodeFile(shared.getPath()).getPixel(100, 200));
	}

	@Test
	public void photoJobsSayChooseImageFirstWithoutAPhoto() {
		// Every button that needs a photo must give the same toast while none is picked; the toast
		// is reset each time so that an earlier toast cannot pass the check.
		for (int id : new int[] {R.id.bbritness, R.id.frame_dialog, R.id.bsticker, R.id.btext, R.id.bsave, R.id.bshare}) {
			ShadowToast.reset();
			tap(id);
			assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
		}
		// None of these taps may open the brightness panel or start any activity.
		assertEquals(View.GONE, editor.findViewById(R.id.rlbritness).getVisibility());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	/**
	 * Checks that the editor sent ACTION_PICK for images, writes a 40 by 40 grey PNG to the cache,
	 * returns its URI as the result data, and then idles so the editor's decoding finishes.
	 */
	private void pickPhoto() throws IOException {
		tap(R.id.bgallary);
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		File photo = new File(editor.getCacheDir(), "photo.png");
		writePng(GREY, photo);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		idle();
	}

	/**
	 * Each tap idles the main looper, so the work a click posts is done before the assertions run.
	 */
	private void tap(int id) {
		editor.findViewById(id).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ViewGroup photoContainer() {
		return editor.findViewById(R.id.rlchange3454);
	}

	private static void writePng(int color, File file) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Draws the view at its laid-out size, so it must already have been measured, since a zero
	 * width or height makes createBitmap throw.
	 */
	private static Bitmap snapshot(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Assumes the view is an ImageView that holds a BitmapDrawable; any other drawable fails the
	 * cast.
	 */
	private static Bitmap imageOf(View imageView) {
		return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
	}

	private Bitmap decode(int drawable) {
		return BitmapFactory.decodeResource(editor.getResources(), drawable);
	}
}
