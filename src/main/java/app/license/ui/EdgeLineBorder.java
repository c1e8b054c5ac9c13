package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one-pixel line along each edge that has a colour (top, left, bottom, right; null draws no
 * line there), as the edition table's cells share their edges. The insets are the lines' widths
 * unless setInsets gives others.
 */
class EdgeLineBorder extends AbstractBorder {

    private final Color top;
    private final Color left;
    private final Color bottom;
    private final Color right;
    private Insets insets;

    EdgeLineBorder(Color top, Color left, Color bottom, Color right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    EdgeLineBorder setInsets(int top, int left, int bottom, int right) {
        insets = new Insets(top, left, bottom, right);
        return this;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color old = g.getColor();
        if (top != null) {
            g.setColor(top);
            g.drawLine(x, y, x + width - 1, y);
        }
        if (left != null) {
            g.setColor(left);
            g.drawLine(x, y, x, y + height - 1);
        }
        if (bottom != null) {
            g.setColor(bottom);
            g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        }
        if (right != null) {
            g.setColor(right);
            g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        }
        g.setColor(old);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets i) {
        if (insets != null) {
            i.set(insets.top, insets.left, insets.bottom, insets.right);
        } else {
            i.set(top != null ? 1 : 0, left != null ? 1 : 0, bottom != null ? 1 : 0, right != null ? 1 : 0);
        }
        return i;
    }
}
