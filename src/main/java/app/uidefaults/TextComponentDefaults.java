package app.uidefaults;

import javax.swing.UIDefaults;

/**
 * Every kind of text component uses the control font and the theme foreground; the one-line fields have the theme border.
 */
public class TextComponentDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {
        Object[] keys = {"TextField", "FormattedTextField", "PasswordField", "TextArea", "TextPane", "EditorPane"};
        for (int i = 0; i < keys.length; i++) {
            defaults.put(keys[i] + ".font", theme.getControlFont());
            defaults.put(keys[i] + ".foreground", theme.getForegroundColor());
        }
        // The theme border goes around the one-line fields only.
        defaults.put("TextField.border", theme.getBorder());
        defaults.put("FormattedTextField.border", theme.getBorder());
        defaults.put("PasswordField.border", theme.getBorder());
    }
}
