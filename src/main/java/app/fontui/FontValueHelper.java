package app.fontui;

import javax.swing.table.DefaultTableCellRenderer;

import app.style.FontStyle;

/**
 * Shows the font of the selected shapes in a property table: its name, size and style, or "?"
 * when the shapes' fonts differ.
 */
public class FontValueHelper extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    /** Whether the font styles differ in name, size or style. */
    public static boolean isMixed(FontStyle[] styles) {
        for (int i = 1; i < styles.length; i++) {
            if (!describe(styles[i]).equals(describe(styles[0]))) {
                return true;
            }
        }
        return false;
    }

    /** "Dialog, 12, bold italic". */
    public static String describe(FontStyle style) {
        StringBuilder text = new StringBuilder(String.valueOf(style.getName())).append(", ").append(style.getSize());
        if (style.isBold()) {
            text.append(", bold");
        }
        if (style.isItalic()) {
            text.append(style.isBold() ? " italic" : ", italic");
        }
        return text.toString();
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof FontStyle[] && ((FontStyle[]) value).length > 0) {
            FontStyle[] styles = (FontStyle[]) value;
            setText(isMixed(styles) ? "?" : describe(styles[0]));
        } else if (value instanceof FontStyle) {
            setText(describe((FontStyle) value));
        } else {
            setText("");
        }
    }
}
