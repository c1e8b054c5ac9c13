package app.style;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;

/**
 * The font of a diagram element's text: its family name, size in points, style (the
 * {@link Font} bits, bold and italic) and colour. A new one is the plain 12 point dialog font with
 * no colour of its own.
 */
public class FontStyle {

    private String name = Font.DIALOG;
    private int size = 12;
    private int style = Font.PLAIN;
    private Color color;
    private int styleCode;

    public FontStyle() {
    }

    /** The font of an element that has none of its own yet: the default font, as a new one is. */
    public FontStyle(app.diagram.DiagramElement element) {
        this();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamily() {
        return getName();
    }

    public void setFamily(String family) {
        setName(family);
    }

    public void setFontFamily(String family) {
        setFamily(family);
    }

    public void setFontName(String name) {
        setName(name);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setFontSize(int size) {
        setSize(size);
    }

    /** The {@link Font} style bits. */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isBold() {
        return (style & Font.BOLD) != 0;
    }

    public void setBold(boolean bold) {
        style = bold ? style | Font.BOLD : style & ~Font.BOLD;
    }

    public boolean isItalic() {
        return (style & Font.ITALIC) != 0;
    }

    public void setItalic(boolean italic) {
        style = italic ? style | Font.ITALIC : style & ~Font.ITALIC;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getFontColor() {
        return getColor();
    }

    public void setFontColor(Color color) {
        setColor(color);
    }

    /** What the text is painted with: its colour. */
    public Paint getPaint() {
        return getColor();
    }

    public Font getFont() {
        return new Font(name, style, size);
    }

    /** Takes the family, style and size of the font. */
    public void setFont(Font font) {
        setName(font.getFamily());
        setStyle(font.getStyle());
        setSize(font.getSize());
    }

    public int getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    /** The paint that marks a place in text of this style, such as a drop place: its colour. */
    public Paint getRenderingMode() {
        return color != null ? color : Color.BLACK;
    }
}
