package app.format;

/**
 * The border on one side of a cell: its style and its colour (null for the workbook's default).
 */
public class BorderInfo {

    private final int style;
    private final ColorPalette color;

    public BorderInfo(int style, ColorPalette color) {
        this.style = style;
        this.color = color;
    }

    /** The workbook's border style number (0 for none). */
    public int getStyle() {
        return style;
    }

    public ColorPalette getColor() {
        return color;
    }
}
