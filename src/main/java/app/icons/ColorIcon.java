package app.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;

/**
 * A swatch showing a style: a box of the given size, filled with the fill colour at the given
 * opacity, outlined with the border colour and stroke, with a sample text in the text colour. The
 * text is centred, or starts at the indent when one is set. A colour left unset is not painted.
 */
public class ColorIcon implements Icon {

    private final String text;
    private final int width;
    private final int height;
    private Color fillColor;
    private Color borderColor;
    private Color textColor;
    private BasicStroke borderStroke;
    private int alpha = 255;
    private Integer indent;

    public ColorIcon(String text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public void setStrokeColor(Color strokeColor) {
        setBorderColor(strokeColor);
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public void setBorderStroke(BasicStroke borderStroke) {
        this.borderStroke = borderStroke;
    }

    public void setStrokeStyle(BasicStroke strokeStyle) {
        setBorderStroke(strokeStyle);
    }

    /** The fill's opacity, 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Where the text starts from the left edge; {@code null} centres it. */
    public void setIndent(Integer indent) {
        this.indent = indent;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (fillColor != null) {
                int a = Math.max(0, Math.min(255, alpha));
                g2.setColor(new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(), a));
                g2.fillRect(x, y, width, height);
            }
            if (borderColor != null) {
                Stroke old = g2.getStroke();
                if (borderStroke != null) {
                    g2.setStroke(borderStroke);
                }
                g2.setColor(borderColor);
                g2.drawRect(x, y, width - 1, height - 1);
                g2.setStroke(old);
            }
            if (text != null && textColor != null) {
                FontMetrics fm = g2.getFontMetrics();
                int tx = indent != null ? x + indent.intValue() : x + (width - fm.stringWidth(text)) / 2;
                int ty = y + (height - fm.getHeight()) / 2 + fm.getAscent();
                g2.setColor(textColor);
                g2.drawString(text, tx, ty);
            }
        } finally {
            g2.dispose();
        }
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
