package app.fields;

import java.awt.Font;

/**
 * Gives an element field the font to show its items in.
 */
public interface EditHandler {

    Font getFont();
}
