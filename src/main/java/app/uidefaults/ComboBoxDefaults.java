package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Combo boxes use the control font, the theme foreground and the theme border.
 */
public class ComboBoxDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("ComboBox.font", theme.getControlFont());
        defaults.put("ComboBox.foreground", theme.getForegroundColor());
        defaults.put("ComboBox.border", theme.getBorder());
    }
}
