/*
 * Gives push, toggle, radio and check box buttons the theme's control font, one shared empty
 * border of 5 pixels on every side, and one shared focus input map.
 */
package app.uidefaults;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.border.Border;

public class ButtonDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues them, UIDefaults defaults) {
        // Pressing and releasing Space map to the pressed and released actions, and this same lazy
        // map instance goes under all four focusInputMap keys.
        UIDefaults.LazyInputMap im = new UIDefaults.LazyInputMap(new Object[] {
            "SPACE", "pressed",
            "released SPACE", "released"
        });
        defaults.put("Button.font", them.getControlFont());
        defaults.put("ToggleButton.font", them.getControlFont());
        defaults.put("RadioButton.font", them.getControlFont());
        defaults.put("CheckBox.font", them.getControlFont());
        Border btnBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        defaults.put("Button.border", btnBorder);
        defaults.put("ToggleButton.border", btnBorder);
        defaults.put("RadioButton.border", btnBorder);
        defaults.put("CheckBox.border", btnBorder);
        defaults.put("Button.focusInputMap", im);
        defaults.put("CheckBox.focusInputMap", im);
        defaults.put("RadioButton.focusInputMap", im);
        defaults.put("ToggleButton.focusInputMap", im);
    }
}
