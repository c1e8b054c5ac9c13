package app.styles;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.names.BorderStyle;

/** A matte border: a colour filling insets of their own width on each side. */
public class MatteBorderStyle extends BorderStyle {
    private final Insets insets;
    private final Color color;

    public MatteBorderStyle(Insets insets, Color color) {
        this.insets = (Insets) insets.clone();
        this.color = color;
    }

    public Insets getInsets() {
        return (Insets) insets.clone();
    }

    public Color getColor() {
        return color;
    }

    @Override
    public Border createBorder() {
        return BorderFactory.createMatteBorder(insets.top, insets.left, insets.bottom, insets.right, color);
    }
}
