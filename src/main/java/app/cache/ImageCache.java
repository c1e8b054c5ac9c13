package app.cache;

import java.util.function.Function;

/**
 * Holds the provider that maps an icon name to its resource path; null when none is set.
 */
public class ImageCache {

	private static Function<String, String> iconPathProvider;

	public static void setIconPathProvider(Function<String, String> provider) {
		iconPathProvider = provider;
	}
}
