package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Scroll bars use the control font and the 15 pixel thickness their delegate paints.
 */
public class ScrollBarDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("ScrollBar.font", theme.getControlFont());
        // A fixed 15 pixel thickness, as the scroll bar delegate paints it.
        defaults.put("ScrollBar.width", new Integer(15));
    }
}
