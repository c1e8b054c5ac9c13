package v.theme;

/**
 * Gives access to the font, colour and icon parts of one theme.
 */
public interface SettingsSource {

    public FontSettings getFonts();
    
    public ColorScheme getColors();

    public IconScheme getIcons();

    /** The colours, as the look and feel asks for them. */
    default ColorScheme getColorScheme() {
        return getColors();
    }

    /** The colours that the controls (scroll bars, buttons) are painted with. */
    default ColorScheme getControlColors() {
        return getColors();
    }

    /** The colours that buttons are painted with. */
    default ColorScheme getButtonColors() {
        return getColors();
    }

    /** The icons of the internal frames' title bars. */
    default IconScheme getFrameIcons() {
        return getIcons();
    }
}
