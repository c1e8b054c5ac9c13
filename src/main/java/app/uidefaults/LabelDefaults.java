/*
 * Gives labels the theme's control font and foreground color, and takes the disabled text color
 * straight from the theme's color set.
 */
package app.uidefaults;

import javax.swing.UIDefaults;

public class LabelDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {

        defaults.put("Label.font", theme.getControlFont());
        defaults.put("Label.foreground", theme.getForegroundColor());
        defaults.put("Label.disabledForeground", theme.getTheme().getColors().getDisabledForeground());
    }
}
