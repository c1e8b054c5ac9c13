package app.color;

/**
 * The colour settings shared by the colour and fill choosers of the application.
 */
public class ColorSettings {

    private static final ColorSettings instance = new ColorSettings();

    public static ColorSettings getInstance() {
        return instance;
    }
}
