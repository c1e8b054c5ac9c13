package app.styles;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.names.BorderStyle;

/** A line border of a colour and a thickness. */
public class LineBorderStyle extends BorderStyle {
    private final Color color;
    private final int thickness;

    public LineBorderStyle(Color color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    public Color getColor() {
        return color;
    }

    public int getThickness() {
        return thickness;
    }

    @Override
    public Border createBorder() {
        return BorderFactory.createLineBorder(color, thickness);
    }
}
