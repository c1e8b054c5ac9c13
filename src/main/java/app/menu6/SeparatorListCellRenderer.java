/*
 * Renders list entries as text labels, except for the "==" entry, which gets a shared two-line
 * separator component. It also tracks the widest font family name measured in the label's current
 * font, so callers can size the list. That width only grows: each call to updateMaxWidth can raise
 * it but never lower it.
 */
package app.menu6;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.util.FontFamilies;

public class SeparatorListCellRenderer extends JLabel implements ListCellRenderer {

    public static final String SEPARATOR = "==";

    /**
     * One instance is shared by every separator row, since a renderer component is only used to
     * paint one cell at a time.
     */
    private SeparatorComponent separator = new SeparatorComponent(this);
    private int maxWidth = 0;

    public SeparatorListCellRenderer() {
        setOpaque(true);
    }

    /*
    * Returns the separator component for the separator value,
    * otherwise this label set up to display the value's text.
    */
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        // A selected row uses the look-and-feel's list selection colours, and any other row uses
        // the normal list colours.
        if (!SEPARATOR.equals(value) && value != null) {
            //Set the text and colors and return the label.
            setText(value.toString());
            if (isSelected) {
                setBackground(UIManager.getColor("List.selectionBackground"));
                setForeground(UIManager.getColor("List.selectionForeground"));
            } else {
                setBackground(UIManager.getColor("List.background"));
                setForeground(UIManager.getColor("List.foreground"));
            }
        } else {
            if (SEPARATOR.equals(value)) {
                return separator;
            } else {
                // A null value gets empty text, and its colours stay as the previous call left
                // them.
                setText("");
            }
        }
        return this;
    }

    public void updateMaxWidth() {
        // The measurement uses the label's font at the time of the call, so it should be repeated
        // after the font changes. Since maxWidth starts at 0 and is never reset, a smaller font
        // will not shrink it.
        String[] fonts = FontFamilies.getFontNames();
        // Calculate the maximum width of the font names
        FontMetrics fm = getFontMetrics(getFont());
        Rectangle2D bounds;
        for (int i = 0; i < fonts.length; i++) {
            bounds = fm.getStringBounds(fonts[i], null);
            if (bounds.getWidth() > maxWidth) {
                maxWidth = (int) bounds.getWidth();
            }
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }
}
