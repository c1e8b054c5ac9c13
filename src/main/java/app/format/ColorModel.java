package app.format;

import java.awt.Color;

/**
 * The colours that one part of a diagram element is drawn in, such as a member of a class shape,
 * named by the id of what it colours: a foreground (text) and a background; null where unset.
 */
public class ColorModel {

    private final String name;
    private Color foreground;
    private Color background;

    public ColorModel(String name) {
        this.name = name;
    }

    /** A copy of the model, its name and colours. */
    public ColorModel(ColorModel model) {
        this(model.name);
        foreground = model.foreground;
        background = model.background;
    }

    public String getName() {
        return name;
    }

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
