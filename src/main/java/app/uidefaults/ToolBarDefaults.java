/*
 * Gives toolbars the theme's control font; no other toolbar key is set here.
 */
package app.uidefaults;

import javax.swing.UIDefaults;

public class ToolBarDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("ToolBar.font", theme.getControlFont());
    }
}
