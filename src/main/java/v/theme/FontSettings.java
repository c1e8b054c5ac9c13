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

    
}
