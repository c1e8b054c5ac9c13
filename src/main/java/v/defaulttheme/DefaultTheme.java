/*
 * Builds the default theme's fonts, colours and icons through protected factory methods that a
 * subclass can override. Each getter then returns the same object on every call.
 */
package v.defaulttheme;

import v.theme.ColorScheme;
import v.theme.FontSettings;
import v.theme.IconScheme;
import v.theme.SettingsSource;

public class DefaultTheme implements SettingsSource {

    private FontSettings fonts;
    /**
     * A field initialiser runs before the constructor body, so createColors is called before
     * createFonts and createIcons. All three overrides run before a subclass's own fields are
     * initialised.
     */
    private ColorScheme colors = createColors();
    private IconScheme icons;
    
    public DefaultTheme()
    {
        fonts = createFonts();
        icons = createIcons();
    }
    
    protected FontSettings createFonts()
    {
        return new DefaultFonts();
    }

    protected ColorScheme createColors()
    {
        return new DefaultColors();
    }
    
    protected IconScheme createIcons()
    {
        return new DefaultIcons();
    }

    public FontSettings getFonts() {
        return fonts;
    }

    public ColorScheme getColors() {
        return colors;
    }
    
    public IconScheme getIcons()
    {
        return icons;
    }
}
