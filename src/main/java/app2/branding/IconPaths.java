package app2.branding;

/**
 * The paths of the product's own icons.
 */
public final class IconPaths {

	/** The application icon, the one app.altalix.Icons shows. */
	private static final String APPLICATION_ICON = "icons/menu/AppIcon.png";

	private IconPaths() {
	}

	public static String getDefaultIconPath() {
		return APPLICATION_ICON;
	}
}
