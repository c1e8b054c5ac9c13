package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Tabbed panes use the control font and the theme foreground.
 */
public class TabbedPaneDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("TabbedPane.font", theme.getControlFont());
        defaults.put("TabbedPane.foreground", theme.getForegroundColor());
    }
}
