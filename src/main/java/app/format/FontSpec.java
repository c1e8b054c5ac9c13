package app.format;

/**
 * The font of a cell format.
 */
public interface FontSpec {

    /** The boldness weight, as the workbook stores it (400 normal, 700 bold). */
    int getWeight();

    boolean isItalic();

    boolean isStrikeout();

    ColorPalette getColor();
}
