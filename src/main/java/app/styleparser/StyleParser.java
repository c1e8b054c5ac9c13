package app.styleparser;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.markup.StyleSource;
import app.util.ColorUtil;

/**
 * Finds the style that text put between start and end of a cell takes: the cell's own font style
 * and colour, where they differ from the plain text style.
 */
public class StyleParser {

    private final String text;
    private final StyleSource styles;
    private final int start;
    private final int end;
    private final JTextArea cell;

    public StyleParser(String text, StyleSource styles, int start, int end, JTextArea cell) {
        this.text = text;
        this.styles = styles;
        this.start = start;
        this.end = end;
        this.cell = cell;
    }

    /** The cell's style, or null where it is plain (no colour of its own, neither bold nor italic). */
    public StyleResult parse() {
        if (cell == null || start < 0 || end < start || text == null || end > text.length()) {
            return null;
        }
        Font font = cell.getFont();
        Color plain = UIManager.getColor("TextArea.foreground");
        Color color = cell.getForeground();
        String css = color != null && !color.equals(plain) && !color.equals(Color.BLACK) ? ColorUtil.toCssColor(color) : null;
        Boolean bold = font != null && font.isBold() ? Boolean.TRUE : null;
        Boolean italic = font != null && font.isItalic() ? Boolean.TRUE : null;
        if (css == null && bold == null && italic == null) {
            return null;
        }
        return new StyleResult(css, bold, italic);
    }
}
