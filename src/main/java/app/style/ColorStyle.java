package app.style;

import java.awt.Color;

/**
 * The colours of one member of a shape (see app.canvas.DiagramCanvas): its foreground and
 * background, null where the shape's own colour applies.
 */
public class ColorStyle {
    private Color foreground;
    private Color background;

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }
}
