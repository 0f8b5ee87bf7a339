/*
 * Displays the image file whose path arrives in the "parth" extra and, when the share button is
 * pressed, sends that same file through an ACTION_SEND intent with the file's URI as the stream.
 */
package com.galrono.collagemaker.collagelayout3d.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galrono.collagemaker.collagelayout3d.R;

import java.io.File;

public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		// Callers must put the file path under exactly this key; it is final because the click
		// listener below reads it again.
		final String path = getIntent().getStringExtra("parth");
		((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(path));
		findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				startActivity(share);
			}
		});
	}
}
