/*
 * Gives spinners the theme's control font; no other spinner key is set here.
 */
package app.uidefaults;

import javax.swing.UIDefaults;

public class SpinnerDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("Spinner.font", theme.getControlFont());
    }
}
