package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A border of the licence pages: a round rectangle of the line colour around the component,
 * filled with the fill colour where one is set, and the four margins as its insets.
 */
public class RoundedBorder extends AbstractBorder {

    private final Color lineColor;
    private final int top, left, bottom, right;
    private int arcWidth;
    private int arcHeight;
    private Color fillColor;

    public RoundedBorder(Color lineColor, int top, int left, int bottom, int right) {
        this.lineColor = lineColor;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;
    }

    public void setArcHeight(int arcHeight) {
        this.arcHeight = arcHeight;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (fillColor != null) {
                g2.setColor(fillColor);
                g2.fillRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
            }
            if (lineColor != null) {
                g2.setColor(lineColor);
                g2.drawRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
            }
        } finally {
            g2.dispose();
        }
    }

    @Override
    public Insets getBorderInsets(Component component) {
        return new Insets(top, left, bottom, right);
    }

    @Override
    public Insets getBorderInsets(Component component, Insets insets) {
        insets.set(top, left, bottom, right);
        return insets;
    }
}
