package app.widget;

import javax.swing.JSeparator;

/**
 * Makes the separators of a popup menu: a plain one, or one that titles the items below it.
 */
public interface SeparatorFactory {

    JSeparator createSeparator();

    JSeparator createSeparator(String title);
}
