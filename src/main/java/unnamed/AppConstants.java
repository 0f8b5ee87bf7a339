package unnamed;

/**
 * The tests build the expected save path from folderName, so renaming it moves where they look.
 */
public class AppConstants {
	// The folder under external storage where collages are saved and shared.
	public static final String folderName = "Collage Layout";
	// Asset paths of the fonts offered for text stickers.
	public static final String[] fontPaths = {
			"fonts/DejaVuSans.ttf", "fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"
	};
}
