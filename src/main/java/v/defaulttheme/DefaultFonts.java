/*
 * Supplies one 12-point plain sans-serif font for all three roles and reports anti-aliasing as on.
 */
package v.defaulttheme;

import java.awt.Font;

import v.theme.FontSettings;

public class DefaultFonts implements FontSettings {
    
    public static Font DEFAULT_FONT = new Font("SansSerif", Font.PLAIN, 12);
    /**
     * Both are aliases of DEFAULT_FONT. The fields are not final and the getters read them on each
     * call, so reassigning a field changes what its getter returns from then on.
     */
    public static Font SMALL_FONT = DEFAULT_FONT;
    public static Font BOLD_FONT = DEFAULT_FONT;

    DefaultFonts()
    {
    }
    
    @Override
    public Font defaultFont() {
        return DEFAULT_FONT;
    }
    
    public boolean isAntiAliased()
    {
        return true;
    }

    @Override
    public Font smallFont() {
        return SMALL_FONT;
    }

    @Override
    public Font boldFont() {
        return BOLD_FONT;
    }
}
