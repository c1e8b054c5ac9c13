/*
 * Sets the progress bar font, the theme's progress color wrapped as a UIResource, a fixed grey
 * background, the theme border, a cell length of 1 and zero cell spacing.
 */
package app.uidefaults;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

public class ProgressBarDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("ProgressBar.font", theme.getControlFont());
        defaults.put("ProgressBar.foreground", new ColorUIResource(theme.getTheme().getColors().getProgressForeground()));
        defaults.put("ProgressBar.background", new ColorUIResource(206, 206, 206));
        defaults.put("ProgressBar.border", theme.getBorder());
        defaults.put("ProgressBar.cellSpacing", new Integer(0));
        defaults.put("ProgressBar.cellLength", new Integer(1));
    }
}
