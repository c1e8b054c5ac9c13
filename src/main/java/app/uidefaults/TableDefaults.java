package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Tables and their headers use the control font and the theme foreground.
 */
public class TableDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("Table.font", theme.getControlFont());
        defaults.put("Table.foreground", theme.getForegroundColor());
        defaults.put("TableHeader.font", theme.getControlFont());
        defaults.put("TableHeader.foreground", theme.getForegroundColor());
    }
}
