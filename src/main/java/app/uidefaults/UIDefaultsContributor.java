package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Contributor to this laf defaults.
 * This contributor will be instantiated and placed into appropriate place to extend defaults for a specific widget (UIDefaults key prefix).
 */
public interface UIDefaultsContributor {
    /**
     * Applies its keys into UIDefaults.
     * @param theme theme values to take fonts, colors and borders from.
     * @param defaults the defaults to contribute to.
     */
    void apply(ThemeValues theme, UIDefaults defaults);
}
