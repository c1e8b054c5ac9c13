package v.theme;

/**
 * Gives access to the font, colour and icon parts of one theme.
 */
public interface SettingsSource {

    public FontSettings getFonts();
    
    public ColorScheme getColors();

    public IconScheme getIcons();
}
