/*
 * Wraps one sticker image in a padded frame that the user can drag. Touching it draws a white
 * border, and moving past the touch slop moves it by the finger's offset. A touch released without
 * dragging counts as a click. hideBorder removes the border again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StickerView extends FrameLayout {

	// The image view of the newest sticker: Collage_Activity sets the sticker's image through it.
	public static ImageView imageView;

	private final int touchSlop;
	private float downX, downY;
	private boolean dragged;

	public StickerView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setPadding(4, 4, 4, 4);
		imageView = new ImageView(context);
		addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				dragged = false;
				GradientDrawable border = new GradientDrawable();
				border.setStroke(4, Color.WHITE);
				setBackground(border);
				break;
			case MotionEvent.ACTION_MOVE:
				// The event is in this view's own coordinates, so the finger stays on the touched point.
				float dx = event.getX() - downX, dy = event.getY() - downY;
				// The drag stays on once the slop is passed, so small later moves still follow the
				// finger. For example, a press at 10 and a move to 60 give dx 50, which exceeds
				// the slop, so the view shifts by 50.
				if (dragged || Math.abs(dx) + Math.abs(dy) > touchSlop) {
					dragged = true;
					setX(getX() + dx);
					setY(getY() + dy);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!dragged) {
					performClick();
				}
				break;
		}
		// Returning true claims the whole gesture, so the MOVE and UP events keep arriving here.
		return true;
	}

	public void hideBorder() {
		setBackground(null);
	}
}
