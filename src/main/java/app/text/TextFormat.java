package app.text;

import java.awt.Color;
import java.awt.Font;

/**
 * The font format of a shape's text in the shape editor: the font's name, its point size, its
 * style (the {@link Font} style bits: 0 plain, 1 bold, 2 italic, 3 both) and its colour.
 */
public class TextFormat {

    private String name = "Arial";
    private int size = 12;
    private int style = Font.PLAIN;
    private Color color = Color.BLACK;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** Takes the name, size, style and colour of the other format. */
    public void copyFrom(TextFormat other) {
        name = other.name;
        size = other.size;
        style = other.style;
        color = other.color;
    }
}
