package app.markup;

import java.awt.Font;

import javax.swing.JTextArea;

import app.text.TextStyle;

/**
 * The style of a story editor's text cell: the font style and colour that the cell's whole text is
 * shown in (see app.style.StyleHelper). A part of a cell's text therefore carries no markup of its
 * own, and applying a style gives it to the cell.
 */
public final class TextMarkup {

    private TextMarkup() {
    }

    /** The part from start to end of text, ready to stand as a cell's text in the given style. */
    public static String wrap(int start, int end, String part, String text, TextStyle style) {
        return part != null ? part : text.substring(start, end);
    }

    /**
     * Gives the style's font style and colour to the area; keepFont leaves the area's font as it
     * is, keepColor its colour.
     */
    public static void applyMarkup(int start, int end, boolean keepFont, TextStyle style, JTextArea area, boolean keepColor) {
        if (style == null || area == null) {
            return;
        }
        if (!keepFont) {
            Font font = area.getFont();
            area.setFont(font.deriveFont(style.getFont().getStyle()));
        }
        if (!keepColor) {
            area.setForeground(style.getFontColor());
        }
    }
}
