package app.print.layout;

import java.awt.Font;

/**
 * A header or footer field of the page layout: the page tokens and the font chosen in its popup go
 * to the field that had the focus last.
 */
interface ItemProvider {

    /** Puts the token in place of the field's selection, at its caret. */
    void insertToken(String token);

    Font getFont();

    void setFont(Font font);
}
