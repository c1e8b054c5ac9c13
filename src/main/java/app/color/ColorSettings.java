package app.color;

/**
 * The colour settings shared by the colour and fill choosers of the application.
 */
public class ColorSettings {

    private static final ColorSettings instance = new ColorSettings();

    /** The gradient color themes that the style dialogs share. */
    private static final app.colorui.ThemeStore themeStore = new app.colorui.ThemeStore();

    public static ColorSettings getInstance() {
        return instance;
    }

    public static app.colorui.ThemeStore getThemeStore() {
        return themeStore;
    }
}
