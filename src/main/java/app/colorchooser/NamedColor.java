package app.colorchooser;

import java.awt.Color;

/** A colour with the name a menu shows for it. */
public class NamedColor {

    private final String name;
    private final Color color;

    public NamedColor(String name, Color color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }
}
