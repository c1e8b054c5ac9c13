/*
 * Gives viewports the theme's control font and sets no other viewport keys.
 */
package app.uidefaults;

import javax.swing.UIDefaults;

public class ViewportDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("Viewport.font", theme.getControlFont());
    }
}
