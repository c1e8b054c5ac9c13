/*
 * Adds one key, SmartToolbar.itemTextAntiAliasing, set to true, without consulting the theme.
 */
package app.uidefaults;

import javax.swing.UIDefaults;

public class SmartToolbarDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("SmartToolbar.itemTextAntiAliasing", Boolean.TRUE);
    }
}
