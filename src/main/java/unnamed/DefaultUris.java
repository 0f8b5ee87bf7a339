package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public class DefaultUris {
	// The camera's output when external storage is not mounted: the media store's internal images.
	public static final Uri defaultUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
}
