/*
 * Adapts an array of asset font paths to a list or grid: each position's item is the path and its
 * id is the position. Its view is a centred white "Abc" sample drawn in that font.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {

	private final Context context;
	private final String[] fontPaths;

	public FontAdapter(Context context, String[] fontPaths) {
		this.context = context;
		this.fontPaths = fontPaths;
	}

	@Override
	public int getCount() {
		return fontPaths.length;
	}

	@Override
	public Object getItem(int position) {
		return fontPaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each cell is a sample drawn in its own font.
		TextView sample = new TextView(context);
		// A new 150-pixel-tall view is built on every call; convertView is not reused.
		sample.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
		sample.setGravity(Gravity.CENTER);
		sample.setTextColor(Color.WHITE);
		sample.setTextSize(30);
		// The typeface is loaded from assets on every call, so each entry must be a path inside
		// the assets folder.
		sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
		sample.setText("Abc");
		return sample;
	}
}
