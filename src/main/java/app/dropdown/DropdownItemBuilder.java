package app.dropdown;

import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * Builds the titled separator that heads a group of items in a dropdown or popup menu.
 */
public class DropdownItemBuilder {

    public JSeparator build(String title) {
        return TextValue.createTitledSeparator(title, SwingUtilities.LEFT);
    }
}
