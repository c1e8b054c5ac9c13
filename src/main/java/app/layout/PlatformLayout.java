package app.layout;

/**
 * How dialogs lay out their buttons on this platform: the alternate layout, which macOS takes,
 * groups the dialog's buttons in one row of equal sizes.
 */
public final class PlatformLayout {

    private PlatformLayout() {
    }

    public static boolean isAlternateLayout() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
    }
}
