// A small working replacement for the third-party colour picker, which can't be had: a hue bar with
// a preview; OK reports the colour through onColorChanged, cancel through onCancel.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {

	public interface Listener {
		void onColorChanged(ColorPickerDialog dialog, int color);

		void onCancel(ColorPickerDialog dialog);
	}

	private final AlertDialog dialog;
	private int color;

	public ColorPickerDialog(Context context, int initialColor, final Listener listener) {
		color = initialColor;
		final View preview = new View(context);
		preview.setMinimumHeight(120);
		preview.setBackgroundColor(color);
		SeekBar hueBar = new SeekBar(context);
		hueBar.setMax(360);
		hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int hue, boolean fromUser) {
				color = Color.HSVToColor(new float[] {hue, 1, 1});
				preview.setBackgroundColor(color);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(preview);
		layout.addView(hueBar);
		final ColorPickerDialog picker = this;
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onColorChanged(picker, color);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(picker);
					}
				})
				.create();
	}

	public void show() {
		dialog.show();
	}
}
