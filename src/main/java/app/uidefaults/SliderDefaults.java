package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Sliders use the control font and the theme foreground.
 */
public class SliderDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        defaults.put("Slider.font", theme.getControlFont());
        defaults.put("Slider.foreground", theme.getForegroundColor());
    }
}
