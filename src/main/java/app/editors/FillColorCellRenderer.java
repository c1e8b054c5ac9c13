package app.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

import app.fill.FillStyle;

/**
 * Shows the fill of the selected shapes in a property table: a swatch of its first colour beside
 * its RGB values, or "?" when the shapes' fills differ.
 */
public class FillColorCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    /** Whether the fill styles differ in kind or colours. */
    public static boolean hasMixedValues(FillStyle[] styles) {
        for (int i = 1; i < styles.length; i++) {
            if (styles[i].getFillType() != styles[0].getFillType()
                    || !same(styles[i].getColor1(), styles[0].getColor1())
                    || !same(styles[i].getColor2(), styles[0].getColor2())) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Color a, Color b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    protected void setValue(Object value) {
        FillStyle style = null;
        if (value instanceof FillStyle[] && ((FillStyle[]) value).length > 0) {
            FillStyle[] styles = (FillStyle[]) value;
            if (hasMixedValues(styles)) {
                setIcon(null);
                setText("?");
                return;
            }
            style = styles[0];
        } else if (value instanceof FillStyle) {
            style = (FillStyle) value;
        }
        final Color color = style == null ? null : style.getColor1();
        setIcon(color == null ? null : new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(color);
                g.fillRect(x, y, 12, 12);
                g.setColor(Color.GRAY);
                g.drawRect(x, y, 12, 12);
            }

            public int getIconWidth() {
                return 14;
            }

            public int getIconHeight() {
                return 13;
            }
        });
        setText(color == null ? "" : "R:" + color.getRed() + ",G:" + color.getGreen() + ",B:" + color.getBlue());
    }
}
