package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Trees use the control font and the theme foreground.
 */
public class TreeDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("Tree.font", theme.getControlFont());
        defaults.put("Tree.textForeground", theme.getForegroundColor());
    }
}
