package app.menus;

import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import app.dropdown.TextValue;

/**
 * Makes the titled separator that heads a group of items in a popup menu.
 */
public class MenuHeaderFactory {

    public JSeparator createHeader(String title) {
        return TextValue.createTitledSeparator(title, SwingUtilities.LEFT);
    }
}
