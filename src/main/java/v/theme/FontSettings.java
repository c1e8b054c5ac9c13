package v.theme;

import java.awt.Font;

/**
 * Fonts and the text anti-aliasing choice supplied by a theme.
 */
public interface FontSettings {

    public Font defaultFont();

    public Font smallFont();
    
    public Font boldFont();
    
    public boolean isAntiAliased();

    

    /** The font of the controls and menus. */
    default Font getControlFont() {
        return defaultFont();
    }

    default Font getMenuFont() {
        return defaultFont();
    }

    /** The font of titles (frames, titled borders). */
    default Font getTitleFont() {
        return boldFont();
    }
}
