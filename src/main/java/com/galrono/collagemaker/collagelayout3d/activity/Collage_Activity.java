/*
 * Runs a single-photo editor. It opens on one of twenty bundled drawables, picked by the "data"
 * extra. The user can then load a new photo from the gallery or camera, change its brightness, add
 * sticker and text overlays, apply a frame, and save or share the whole layout as a PNG. Toolbar
 * taps go to editor, which dispatches on view id; the gallery, camera and save actions wait behind
 * an interstitial ad when one is loaded. New photos pass through tempFile and are decoded in
 * onActivityResult into photoBitmap and a fresh PhotoEditView. Overlays are StickerView children
 * of stickerContainer, and their borders are hidden before any snapshot.
 */
package com.galrono.collagemaker.collagelayout3d.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galrono.collagemaker.collagelayout3d.R;
import com.galrono.collagemaker.collagelayout3d.share.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

import unnamed.AppConstants;
import unnamed.StickerCategories;
import unnamed.StickerAdapter;
import unnamed.FrameAdapter;
import unnamed.FontAdapter;
import unnamed.StickerView;
import unnamed.PhotoEditView;
import unnamed.DefaultUris;

public class Collage_Activity extends Activity{

	/**
	 * saveLayout is the view captured by save and share, stickerContainer holds the overlays,
	 * photoContainer holds the current PhotoEditView, and brightnessLayout is the panel holding
	 * the seek bar.
	 */
	RelativeLayout saveLayout,stickerContainer,photoContainer,brightnessLayout;
	ImageView photoView;
	ImageView frameButton,colorButton,brightnessButton;
	Animation animIn,animOut,animWindowIn,animWindowOut;
	/**
	 * Index into photoResIds taken from the launching intent. It must be 0 to 19, because the
	 * decode in onCreate indexes the array directly.
	 */
	int selectedIndex;
	ProgressDialog loadingDialog,savingDialog;
    InterstitialAd interstitialAd;


	/**
	 * Bitmap of the most recently rendered text, and the StickerView that displays it.
	 */
	Bitmap textBitmap;
	StickerView stickerView;
	EditText textInput;
	/**
	 * Colour shared by the text input, the colour picker and drawTextBitmap. It starts white and
	 * keeps its value across text dialogs.
	 */
	int textColor = Color.WHITE;
	/**
	 * Incremented for each added overlay, so stickers get distinct ids: the first gets 1000, the
	 * next 1001, and so on.
	 */
	int nextViewId = 1000;
    AdView adView;
	/**
	 * Twenty entries, so valid indices are 0 to 19.
	 */
	public static int[] photoResIds = {
			R.drawable.l1,R.drawable.l2,R.drawable.l3,R.drawable.l4,R.drawable.l5,R.drawable.l6,R.drawable.l7,R.drawable.l8,R.drawable.l9,R.drawable.l10,R.drawable.l11,R.drawable.l12,R.drawable.l13,R.drawable.l14,R.drawable.l15,R.drawable.l16,R.drawable.l17,R.drawable.l18,R.drawable.l19,R.drawable.l20,
	};
	/**
	 * Handoff file for new photos: the camera writes it, gallery picks are copied into it, and
	 * onActivityResult decodes it.
	 */
	File tempFile;
	/**
	 * Stays null until a gallery or camera result is decoded. The startup drawable goes only to
	 * photoView, so frame, brightness, sticker, text, save and share all refuse to run until then.
	 */
	Bitmap photoBitmap;
	/**
	 * Replaced on every new photo; the brightness seek bar forwards its value here.
	 */
	PhotoEditView photoEditView;

	/**
	 * Rebuilt each time a sticker category is chosen.
	 */
	private StickerAdapter stickerAdapter;
	Gallery stickerGallery;

	SeekBar brightnessSeekBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collage_activity);
		// Requested early so an ad may already be loaded when the first gated button is tapped.
		loadInterstitialAd();


        adView = (AdView) findViewById(R.id.adView);
        // The banner is requested only when a network is available. Otherwise it is set to GONE,
        // which also removes its space from the layout.
        if(isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        } else{
            adView.setVisibility(View.GONE);
        }
		frameButton = (ImageView) findViewById(R.id.frame_dialog);
		saveLayout = (RelativeLayout) findViewById(R.id.savelayout123);
		brightnessButton = (ImageView) findViewById(R.id.bbritness);
		photoContainer = (RelativeLayout) findViewById(R.id.rlchange3454);
		photoView = (ImageView) findViewById(R.id.image);
		brightnessLayout = (RelativeLayout) findViewById(R.id.rlbritness);
		brightnessSeekBar = (SeekBar) findViewById(R.id.sk_britness);
		stickerContainer = (RelativeLayout) findViewById(R.id.photosortr123);
		stickerGallery = (Gallery) findViewById(R.id.gview);

		Intent intent = getIntent();
		// If the extra is absent, this falls back to 1, the second drawable.
		selectedIndex = intent.getIntExtra("data", 1);
		Log.println(Log.ASSERT, "poss", selectedIndex + "new");
		Bitmap b = BitmapFactory.decodeResource(getResources(), photoResIds[selectedIndex]);
		photoView.setImageBitmap(b);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("loading");
		loadingDialog.setCancelable(false);

		savingDialog = new ProgressDialog(this);
		savingDialog.setMessage("loading");


		animIn = AnimationUtils.loadAnimation(this, R.anim.in);
		animOut = AnimationUtils.loadAnimation(this, R.anim.out);
		animWindowOut = AnimationUtils.loadAnimation(this, R.anim.window_out);
		animWindowIn = AnimationUtils.loadAnimation(this, R.anim.window_in);


		// A tap on empty space in the overlay area deselects everything and then makes the
		// container non-clickable again. A text sticker's click handler re-enables it.
		stickerContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideStickerBorders();
				stickerGallery.setVisibility(View.GONE);
				stickerContainer.setClickable(false);
			}
		});
		brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// Shifts the slider so its value 255 means no change: progress 0 gives -255, and
				// 300 gives 45.
				int progress = i - 255;
				try {
					photoEditView.setBrightProgress(progress);
				} catch (Exception e) {
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Uses external storage when it is mounted and the app's private files directory
		// otherwise; openCamera checks the same condition again.
		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp.jpg");
		}

	}

	/**
	 * When the camera permission is missing, this only requests it with code 102 and does not open
	 * the camera in this call. When it is already granted, the camera opens at once.
	 */
	public void checkCameraPermission() {
		if (ContextCompat.checkSelfPermission(Collage_Activity.this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(Collage_Activity.this,
					new String[]{Manifest.permission.CAMERA},
					102);
		} else {
			openCamera();

		}
	}
	/**
	 * Returns false when there is no active network, and true when one is connected or connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Forwards lifecycle events to the banner: pause before the superclass call, and resume and
	 * destroy on the other side of it.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}


	/**
	 * Hides both panels, then asks a camera app to write its full-size result to tempFile's URI
	 * through EXTRA_OUTPUT, so the REQUEST_CAMERA branch can decode that file. If no camera app
	 * exists, a toast is shown instead.
	 */
	private void openCamera() {
		brightnessLayout.setVisibility(View.GONE);
		stickerGallery.setVisibility(View.GONE);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri imageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if(Environment.MEDIA_MOUNTED.equals(state)) {
				imageCaptureUri = Uri.fromFile(tempFile);
			} else {
				imageCaptureUri = DefaultUris.defaultUri;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "No Camera App Found", Toast.LENGTH_SHORT).show();
		}
	}


    /**
     * Builds a new interstitial on every call. It runs from onCreate and again after each ad
     * closes, so the next gated tap has a fresh ad to show.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getString(R.string.interstitial_full_screen));
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

	/**
	 * Receives taps for the toolbar image views and dispatches on the view id. The gated cases
	 * repeat their action in both the ad-close callback and the no-ad branch, so a change must be
	 * made in both places.
	 */
	public void editor(View v) {
		switch (v.getId()) {
			case R.id.bgallary:
				// When an ad is ready, the gallery pick is deferred until the ad closes; otherwise
				// it starts immediately.
				if(interstitialAd.isLoaded()) {
					interstitialAd.setAdListener(new AdListener() {

						@Override
						public void onAdClosed() {
							super.onAdClosed();
							loadInterstitialAd();
							brightnessLayout.setVisibility(View.GONE);
							stickerGallery.setVisibility(View.GONE);
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent, REQUEST_GALLERY);
						}
					});
					interstitialAd.show();}
				else {
				brightnessLayout.setVisibility(View.GONE);
				stickerGallery.setVisibility(View.GONE);
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_GALLERY);
			}
				break;
			case R.id.frame_dialog:
				if (photoBitmap != null) {
					showFrameDialog();
				} else {
					Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.bcamera:

				// Camera access follows the same deferral, and the permission check runs only
				// after the ad closes.
				if(interstitialAd.isLoaded()) {
					interstitialAd.setAdListener(new AdListener() {

						@Override
						public void onAdClosed() {
							super.onAdClosed();
							loadInterstitialAd();
							checkCameraPermission();
						}
					});
					interstitialAd.show();}
				else {
					checkCameraPermission();
				}
				break;
			case R.id.bbritness:
				if (photoBitmap != null) {
					hideStickerBorders();
					// Toggles the brightness panel. Opening it hides the sticker gallery, so only
					// one of the two panels is visible at a time.
					if (brightnessLayout.getVisibility() == View.GONE) {
						brightnessLayout.setVisibility(View.VISIBLE);
						stickerGallery.setVisibility(View.GONE);
					} else {
						brightnessLayout.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.bsticker:
				if (photoBitmap != null) {
					hideStickerBorders();
					// When the gallery is hidden, this opens the sticker dialog and marks the
					// gallery visible; otherwise the tap just hides it.
					if (stickerGallery.getVisibility() == View.GONE) {
						showStickerPicker();
						stickerGallery.setVisibility(View.VISIBLE);
						brightnessLayout.setVisibility(View.GONE);
					} else {
						stickerGallery.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btext:
				if (photoBitmap != null) {
					hideStickerBorders();
					// The text dialog opens only while the gallery is hidden. If the gallery is
					// showing, this tap merely hides it and a second tap is needed.
					if (stickerGallery.getVisibility() == View.GONE) {
						showTextDialog();
						brightnessLayout.setVisibility(View.GONE);
					} else {
						stickerGallery.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
				}
				break;
			// Save hides the panels and overlay borders before taking the snapshot, so they do not
			// appear in the saved image.
			case R.id.bsave:
				if(interstitialAd.isLoaded()) {
					interstitialAd.setAdListener(new AdListener() {

						@Override
						public void onAdClosed() {
							super.onAdClosed();
							loadInterstitialAd();
							brightnessLayout.setVisibility(View.GONE);
							stickerGallery.setVisibility(View.GONE);
							hideStickerBorders();
							if (photoBitmap != null) {
								savingDialog.show();
								saveCollage();
							} else {
								Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
							}
						}
					});
					interstitialAd.show();}
				else {
				brightnessLayout.setVisibility(View.GONE);
				stickerGallery.setVisibility(View.GONE);
				hideStickerBorders();
				if (photoBitmap != null) {
					savingDialog.show();
					saveCollage();
				} else {
					Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
				}
			}
				break;

			// Sharing is not gated by the interstitial, but it still hides panels and borders
			// before the snapshot.
			case R.id.bshare:
				brightnessLayout.setVisibility(View.GONE);
				stickerGallery.setVisibility(View.GONE);
				hideStickerBorders();
				if (photoBitmap != null) {
					shareCollage();
				} else {
					Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}


	/**
	 * Shows the frames from Frame_Activity.frames in a two-column grid. The adapter receives the
	 * current photo, the image view and the dialog, so picking a frame can act on them.
	 */
	private void showFrameDialog() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		dialog.setContentView(R.layout.frame_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycleview);
		FrameAdapter frameAdapter = new FrameAdapter(this, Frame_Activity.frames, dialog, photoBitmap, photoView,null);
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(frameAdapter);
		dialog.show();
	}



	/**
	 * Saves a snapshot of saveLayout's drawing cache as a PNG under the app folder on external
	 * storage. On success it opens ShareActivity with the file path, finishes this activity and
	 * broadcasts a media scan. On a write failure it shows a toast and returns before the scan. An
	 * OutOfMemoryError anywhere in the block only produces a toast.
	 */
	private void saveCollage() {
		brightnessLayout.setVisibility(View.GONE);
		stickerGallery.setVisibility(View.GONE);
		savingDialog.dismiss();


		try {
			// The drawing cache holds a snapshot of saveLayout as currently drawn, which is why
			// the panels and sticker borders are hidden beforehand.
			saveLayout.setDrawingCacheEnabled(true);
			Bitmap b = saveLayout.getDrawingCache();
			File f;
			String extr = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(extr + "/" + AppConstants.folderName);
			myDir.mkdirs();

			// The millisecond timestamp gives each save its own file name, so earlier saves are
			// kept.
			String fname = "Cake " + System.currentTimeMillis() + ".png";
			f = new File(myDir, fname);
			String path = f.getPath();

			if (f.exists())
				f.delete();

			try {

				if (!f.exists()) {
					f.createNewFile();
				}
				FileOutputStream fo = new FileOutputStream(f);
				// The quality argument has no effect on PNG, which is lossless.
				b.compress(Bitmap.CompressFormat.PNG, 10, fo);
				fo.close();
				saveLayout.setDrawingCacheEnabled(false);
				Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
				// The extra key is spelled "parth"; a receiver must read that exact key.
				intent.putExtra("parth",path);
				startActivity(intent);
				finish();

			} catch (Exception e) {
				e.printStackTrace();
				saveLayout.setDrawingCacheEnabled(false);
				Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
				return;
			}


			// Reached only after a successful write, because the failure path returns. finish()
			// above does not end this method, so the scan still runs and makes the new file
			// visible to media apps.
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

			File file = new File(path);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		}
		catch(OutOfMemoryError e){
			Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
		}


	}

	/**
	 * Writes the same kind of snapshot as saveCollage, then sends it through an ACTION_SEND
	 * chooser with a file URI and a text line naming the app folder and package. A write failure
	 * shows a toast and sends nothing.
	 */
	private void shareCollage() {
		brightnessLayout.setVisibility(View.GONE);
		stickerGallery.setVisibility(View.GONE);
		saveLayout.setDrawingCacheEnabled(true);
		Bitmap b = saveLayout.getDrawingCache();
		File f;
		String extr = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(extr + "/" + AppConstants.folderName);
		myDir.mkdirs();

		// The fixed name means each share deletes and replaces the previous shared file instead of
		// adding a new one.
		String fname = "Cake.png";
		f = new File(myDir, fname);
		String path = f.getPath();

		if (f.exists())
			f.delete();
		try {

			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream fo = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.PNG, 10, fo);
			fo.close();
			saveLayout.setDrawingCacheEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
			saveLayout.setDrawingCacheEnabled(false);
			Toast.makeText(getApplicationContext(), "Share Failed", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		Uri imageUri = Uri.fromFile(f);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_TEXT, AppConstants.folderName + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		Intent chooser = Intent.createChooser(share, "Share image using");
		startActivity(chooser);
	}


	/**
	 * Distinct request codes route results in onActivityResult; the camera permission request uses
	 * 102 separately.
	 */
	private final int REQUEST_CAMERA = 2;
	private final int REQUEST_GALLERY = 5;
	private final int REQUEST_COLLAGE = 3;


	/**
	 * Only RESULT_OK is handled, so a cancelled pick or capture leaves the current photo
	 * untouched. Each case clears photoContainer before adding a new edit view, so it holds at
	 * most one.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_COLLAGE:
					// Returns early when the "image-path" extra is absent; otherwise it decodes
					// tempFile like the camera branch.
					String filePath = intent.getStringExtra("image-path");
					if(filePath == null) return;
					stickerGallery.setVisibility(View.GONE);
					photoBitmap = BitmapFactory.decodeFile(tempFile.getPath());
					photoContainer.removeAllViews();
					photoEditView = new PhotoEditView(this, photoBitmap);
					photoContainer.addView(photoEditView);
					break;
				case REQUEST_CAMERA:
					// The camera app has already written its image to tempFile through
					// EXTRA_OUTPUT.
					photoBitmap = BitmapFactory.decodeFile(tempFile.getPath());
					photoContainer.removeAllViews();
					photoEditView = new PhotoEditView(this, photoBitmap);
					photoContainer.addView(photoEditView);
					break;
				case REQUEST_GALLERY:
					try{
						// The picked content is copied into tempFile first, so all three result
						// paths decode the same file; a failure leaves the previous photo in place.
						InputStream inputStream = getContentResolver().openInputStream(intent.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
						copyStream(inputStream, fileOutputStream);
						fileOutputStream.close();
						inputStream.close();
						photoBitmap = BitmapFactory.decodeFile(tempFile.getPath());
						photoContainer.removeAllViews();
						photoEditView = new PhotoEditView(this, photoBitmap);
						photoContainer.addView(photoEditView);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Image Not Loaded", Toast.LENGTH_SHORT).show();
					}

					break;
			}
		}
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte stream read in
	 * full chunks is written as 1024, 1024 and 452 bytes. Neither stream is closed here; the
	 * caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	private void showStickerPicker() {
		showEmojiDialog();
	}
	/**
	 * Sticker resource ids for the current category. The list is cleared before each category
	 * load, the grid adapter is built over it, and the grid's click handler reads ids from it by
	 * position.
	 */
	public static ArrayList<Integer> stickerIds;
	private void showEmojiDialog() {
		final Dialog emojiDialog = new Dialog(this, android.R.style.Theme_Translucent);
		emojiDialog.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		emojiDialog.setContentView(R.layout.emoji_dialog);
		emojiDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		emojiDialog.setCancelable(true);
		emojiDialog.setCanceledOnTouchOutside(false);



		ImageView backButton = (ImageView) emojiDialog.findViewById(R.id.back_dialog);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emojiDialog.dismiss();
			}
		});
		final AdView adView1 = (AdView) emojiDialog.findViewById(R.id.adView1);

        if(isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView1.loadAd(adRequest);
        } else{
            adView1.setVisibility(View.GONE);

        }


		ImageView firstCategoryButton = (ImageView) emojiDialog.findViewById(R.id.c1);
		ImageView secondCategoryButton = (ImageView) emojiDialog.findViewById(R.id.c2);
		ImageView thirdCategoryButton = (ImageView) emojiDialog.findViewById(R.id.c3);

		// A new list is assigned each time the dialog opens, replacing the static reference.
		stickerIds = new ArrayList<Integer>();
		final GridView stickerGridView = (GridView) emojiDialog.findViewById(R.id.gridStickerList);
		// The first category is loaded up front, so the grid is filled as soon as the dialog
		// appears.
		StickerCategories.loadFirstCategory();
		stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
		stickerGridView.setAdapter(stickerAdapter);
		firstCategoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stickerIds.clear();
				StickerCategories.loadFirstCategory();
				stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
				stickerGridView.setAdapter(stickerAdapter);
			}
		});
		secondCategoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stickerIds.clear();
				StickerCategories.loadSecondCategory();
				stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
				stickerGridView.setAdapter(stickerAdapter);
			}
		});
		thirdCategoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stickerIds.clear();
				StickerCategories.loadThirdCategory();
				stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
				stickerGridView.setAdapter(stickerAdapter);
			}
		});


        // Each grid tap adds one new overlay and then closes the dialog, so every dialog opening
        // adds at most one sticker.
        stickerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (stickerContainer.getVisibility() == View.GONE) {
                    stickerContainer.setVisibility(View.VISIBLE);
                }
                StickerView stickerView = new StickerView(Collage_Activity.this);

                // The image is set through the class-level StickerView.imageView field, not
                // through the new instance.
                StickerView.imageView.setImageResource(stickerIds.get(index));
                stickerContainer.addView(stickerView);
                // Takes the next id from the shared counter, the same one used by text overlays.
                stickerView.setId(nextViewId++);
                Toast.makeText(Collage_Activity.this, "image", Toast.LENGTH_SHORT).show();
                stickerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideStickerBorders();
                    }
                });
                emojiDialog.dismiss();
            }
        });


			emojiDialog.show();

	}


	/**
	 * Opens the text dialog. Choosing a font renders the typed text when it is non-empty, or shows
	 * a toast when it is empty; the dialog closes either way. Exceptions during setup are
	 * swallowed, so no dialog appears if one occurs.
	 */
	private void showTextDialog() {
		try {
			Dialog textDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			textDialog.setCancelable(true);
			textDialog.setContentView(R.layout.text_dialog);
			textInput = (EditText) textDialog.findViewById(R.id.edtText);
			colorButton = (ImageView) textDialog.findViewById(R.id.bcolor);
			textInput.setTextColor(textColor);
			colorButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showColorPicker();
				}
			});

			FontAdapter fontAdapter = new FontAdapter(Collage_Activity.this, AppConstants.fontPaths);
			GridView gridView = (GridView) textDialog.findViewById(R.id.list);
			gridView.setAdapter(fontAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					if (!textInput.getText().toString().equals("")) {
						drawTextBitmap(textInput.getText().toString(), i);
					} else {
						Toast.makeText(Collage_Activity.this, "Add Text", Toast.LENGTH_SHORT).show();
					}
					// The overlay area is made visible even when no text was entered.
					if (stickerContainer.getVisibility() == View.GONE) {
						stickerContainer.setVisibility(View.VISIBLE);
					}
					textDialog.cancel();
				}
			});
			textDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Renders the text at 100 px in the chosen asset font and adds it as a new overlay. Example: a
	 * measured width of 240.3 gives a width of 240; an ascent of -92.8 gives a baseline of 93; a
	 * descent of 24.4 then gives a height of (int)(93 + 24.4 + 50) = 167, leaving 50 px of padding
	 * below. Any exception, such as an out-of-range font index, is swallowed.
	 */
	private void drawTextBitmap(String text, int fontIndex) {
		try {
			Typeface typeface = Typeface.createFromAsset(getAssets(), AppConstants.fontPaths[fontIndex]);
			Paint paint = new Paint();
			paint.setTextSize(100.0f);
			paint.setTypeface(typeface);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(textColor);
			// Adding 0.5 before the int cast rounds positive values to the nearest pixel.
			// createBitmap rejects a width of 0, which the caller avoids by skipping empty text.
			int width = (int) (paint.measureText(text) + 0.5f);
			float baseline = (int) (-paint.ascent() + 0.5f);
			int height = (int) (baseline + paint.descent() + 50.0f);
			textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(textBitmap);
			canvas.drawText(text, 0, baseline, paint);
			BitmapDrawable drawable = new BitmapDrawable(getResources(), textBitmap);
			if (stickerContainer.getVisibility() == View.GONE) {
				stickerContainer.setVisibility(View.VISIBLE);
			}
			stickerView = new StickerView(Collage_Activity.this);
			StickerView.imageView.setImageDrawable(drawable);
			stickerContainer.addView(stickerView);
			stickerView.setId(nextViewId++);
			// Tapping a text overlay makes the container clickable again, so the next tap on empty
			// space can deselect.
			stickerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					stickerContainer.setClickable(true);
					hideStickerBorders();
					stickerGallery.setVisibility(View.GONE);
					brightnessLayout.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
		}
	}


	/**
	 * Opens the picker on the current colour. OK applies the new colour to the input and to
	 * textColor, which drawTextBitmap uses for later text; Cancel changes nothing.
	 */
	public void showColorPicker() {
		AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				textInput.setTextColor(color);
				textColor = color;
			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
		});
		colorPickerDialog.show();
	}


	/**
	 * Walks every child of the overlay container and hides the border only on StickerView
	 * children, skipping any other view type.
	 */
	public void hideStickerBorders() {
		for(int i = 0; i < stickerContainer.getChildCount(); i++) {
			if(stickerContainer.getChildAt(i) instanceof StickerView) {
				((StickerView) stickerContainer.getChildAt(i)).hideBorder();
			}
		}
	}
}
