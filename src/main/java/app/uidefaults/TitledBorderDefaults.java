/*
 * Gives titled border captions the theme's control font and foreground color.
 */
package app.uidefaults;

import javax.swing.UIDefaults;

public class TitledBorderDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues them, UIDefaults defaults) {
        defaults.put("TitledBorder.font", them.getControlFont());
        defaults.put("TitledBorder.titleColor", them.getForegroundColor());
    }
}
