/*
 * Gives every menu component the theme's menu font, and gives menus and the three menu item kinds
 * one shared margin.
 */
package app.uidefaults;

import javax.swing.UIDefaults;
import javax.swing.plaf.InsetsUIResource;

public class MenuDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {

        defaults.put("Menu.font", theme.getMenuFont());
        defaults.put("MenuItem.font", theme.getMenuFont());
        defaults.put("RadioButtonMenuItem.font", theme.getMenuFont());
        defaults.put("MenuBar.font", theme.getMenuFont());
        defaults.put("CheckBoxMenuItem.font", theme.getMenuFont());
        defaults.put("PopupMenu.font", theme.getMenuFont());
        // Insets run top, left, bottom, right, so this is 8 pixels above, 3 to the left and none
        // elsewhere.
        InsetsUIResource mins = new InsetsUIResource(8, 3, 0, 0);
        defaults.put("Menu.margin", mins);
        defaults.put("MenuItem.margin", mins);
        defaults.put("RadioButtonMenuItem.margin", mins);
        defaults.put("CheckBoxMenuItem.margin", mins);
    }
}
