package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * The theme border around the containers that frame other components: scroll panes and
 * spinners.
 */
public class BorderStyle implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("ScrollPane.border", theme.getBorder());
        defaults.put("Spinner.border", theme.getBorder());
    }
}
