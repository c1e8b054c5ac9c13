package app.elements;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.names.BorderStyle;

/** An empty border: insets of their own width on each side, painting nothing. */
public class EmptyBorderStyle extends BorderStyle {
    private final Insets insets;

    public EmptyBorderStyle(Insets insets) {
        this.insets = (Insets) insets.clone();
    }

    public Insets getInsets() {
        return (Insets) insets.clone();
    }

    @Override
    public Border createBorder() {
        return BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }
}
