/*
 * Adapts a list of sticker drawable ids to a grid: each item is the id itself, each item id is its
 * position, and each view is a new 150-pixel-tall image of that drawable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The list is stored as given, not copied, so later changes to the same list change what
	 * getCount and getView report.
	 */
	private final ArrayList<Integer> stickerIds;

	public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
		this.context = context;
		this.stickerIds = stickerIds;
	}

	@Override
	public int getCount() {
		return stickerIds.size();
	}

	@Override
	public Object getItem(int position) {
		return stickerIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
		imageView.setImageResource(stickerIds.get(position));
		return imageView;
	}
}
