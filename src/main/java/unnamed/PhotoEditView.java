package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class PhotoEditView extends View {

	private final Bitmap photoBitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect bounds = new Rect();

	public PhotoEditView(Context context, Bitmap photoBitmap) {
		super(context);
		this.photoBitmap = photoBitmap;
	}

	/** Shifts each colour channel by progress (-255..255): below zero darker, above brighter. */
	public void setBrightProgress(int progress) {
		// Example: progress 50 turns grey 100 into 150, and -255 turns any channel to 0, as
		// results clamp to 0..255; alpha is untouched.
		paint.setColorFilter(new ColorMatrixColorFilter(new float[] {
				1, 0, 0, 0, progress,
				0, 1, 0, 0, progress,
				0, 0, 1, 0, progress,
				0, 0, 0, 1, 0}));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A result that did not decode leaves nothing to draw.
		if (photoBitmap != null) {
			bounds.set(0, 0, getWidth(), getHeight());
			// A null source rect stretches the whole bitmap to the view, ignoring its aspect
			// ratio.
			canvas.drawBitmap(photoBitmap, null, bounds, paint);
		}
	}
}
