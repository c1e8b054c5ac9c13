package app.format;

/**
 * The format a written cell carries: font, fill, borders, wrapping and alignment.
 */
public interface CellFormat {

    /** The font, or null for the workbook's default font. */
    FontSpec getFont();

    /** The fill colour, or null for no fill. */
    ColorPalette getFillColor();

    /** The border on the given side, or null for none. */
    BorderInfo getBorder(BorderSide side);

    boolean isWrapText();

    FormatDefaults getAlignment();
}
