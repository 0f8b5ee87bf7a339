/*
 * Feeds an array of frame drawables to a RecyclerView, each shown as a 300-pixel-tall stretched
 * image. A non-null editorIntent selects the launcher use, where a tap starts the editor with the
 * position. Otherwise the adapter runs in the editor's frame dialog, where a tap sets the frame on
 * photoView and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

	private final Context context;
	private final int[] frames;
	private final Dialog dialog;
	private final Bitmap photoBitmap;
	private final ImageView photoView;
	private final Intent editorIntent;

	/**
	 * In the editor's dialog (editorIntent null) a tap sets photoView to the frame and dismisses the
	 * dialog; in the launcher a tap starts editorIntent with extra "data" = the frame's position.
	 */
	public FrameAdapter(Context context, int[] frames, Dialog dialog, Bitmap photoBitmap, ImageView photoView, Intent editorIntent) {
		this.context = context;
		this.frames = frames;
		this.dialog = dialog;
		this.photoBitmap = photoBitmap;
		this.photoView = photoView;
		this.editorIntent = editorIntent;
	}

	static class FrameHolder extends RecyclerView.ViewHolder {
		FrameHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The photo becomes the background and the frame the foreground image, so each cell
		// previews the frame over the user's photo; without a photo the cell shows the frame
		// alone.
		if (photoBitmap != null) {
			imageView.setBackground(new BitmapDrawable(context.getResources(), photoBitmap));
		}
		return new FrameHolder(imageView);
	}

	@Override
	public void onBindViewHolder(FrameHolder holder, final int position) {
		ImageView imageView = (ImageView) holder.itemView;
		imageView.setImageResource(frames[position]);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (editorIntent != null) {
					// The template intent is copied, so each tap's "data" extra goes on a fresh
					// intent and the shared template stays unchanged.
					context.startActivity(new Intent(editorIntent).putExtra("data", position));
				} else {
					// Dialog mode needs both photoView and dialog to be non-null, because only
					// editorIntent decides which branch runs.
					photoView.setImageResource(frames[position]);
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return frames.length;
	}
}
