package app.widgets;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextField;

/**
 * A text field laid over a diagram to edit a row in place: it follows the diagram's zoom and is
 * placed over the row, growing with its text up to a right-hand limit.
 */
public class BaseTextField extends JTextField {

    private Font baseFont;
    private double scale = 1.0;

    public BaseTextField() {
        this(null);
    }

    public BaseTextField(String text) {
        super(text);
        if (baseFont != null) {
            setFont(baseFont);
        }
    }

    /** Sets the unscaled font; the field shows it at the current scale. */
    @Override
    public void setFont(Font font) {
        baseFont = font;
        super.setFont(font == null || scale == 1.0 ? font : font.deriveFont((float) (font.getSize2D() * scale)));
    }

    public void setScale(double scale) {
        this.scale = scale;
        if (baseFont != null) {
            setFont(baseFont);
        }
    }

    public double getScale() {
        return scale;
    }

    /**
     * Places the field at x, y, at least width wide and wider when its text needs it, but not past
     * the x of limit.
     */
    public void place(int x, int y, int width, int height, int limit) {
        Dimension pref = getPreferredSize();
        int w = Math.max(width, pref.width);
        if (x + w > limit) {
            w = Math.max(width, limit - x);
        }
        setBounds(x, y, w, height);
    }

    public void placeWithin(int x, int y, int width, int height, int limit) {
        place(x, y, width, height, limit);
    }
}
