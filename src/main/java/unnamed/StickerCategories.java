/*
 * Appends one category's three sticker drawables to the shared Collage_Activity.stickerIds list,
 * one method per category. None of them clears the list first, so a caller that wants a single
 * category must empty the list before calling.
 */
package unnamed;

import com.galrono.collagemaker.collagelayout3d.R;
import com.galrono.collagemaker.collagelayout3d.activity.Collage_Activity;

import java.util.Collections;

public class StickerCategories {

	public static void loadFirstCategory() {
		Collections.addAll(Collage_Activity.stickerIds,
				R.drawable.sticker_circle_1, R.drawable.sticker_circle_2, R.drawable.sticker_circle_3);
	}

	public static void loadSecondCategory() {
		Collections.addAll(Collage_Activity.stickerIds,
				R.drawable.sticker_square_4, R.drawable.sticker_square_5, R.drawable.sticker_square_6);
	}

	public static void loadThirdCategory() {
		Collections.addAll(Collage_Activity.stickerIds,
				R.drawable.sticker_triangle_7, R.drawable.sticker_triangle_8, R.drawable.sticker_triangle_9);
	}
}
