/*
 * Always returns a new DefaultTheme, each with its own colour, font and icon scheme objects.
 */
package v.theme;

import v.defaulttheme.DefaultTheme;

public class ThemeFactory {
    public static SettingsSource create()
    {
        return new DefaultTheme();
    }
}
