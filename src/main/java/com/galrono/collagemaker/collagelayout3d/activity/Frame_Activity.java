/*
 * Shows the shared frame array as a two-column grid of drawables; tapping a cell starts
 * Collage_Activity with the tapped position in the "data" extra.
 */
package com.galrono.collagemaker.collagelayout3d.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galrono.collagemaker.collagelayout3d.R;

import unnamed.FrameAdapter;

public class Frame_Activity extends Activity {

	// The frames offered, index-aligned with Collage_Activity.photoResIds.
	public static int[] frames = Collage_Activity.photoResIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_dialog);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleview);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		// With three nulls and a non-null editor intent, FrameAdapter runs in launcher mode: a tap
		// starts the editor and never touches a dialog or photo view.
		recyclerView.setAdapter(new FrameAdapter(this, frames, null, null, null, new Intent(this, Collage_Activity.class)));
	}
}
