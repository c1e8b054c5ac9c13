package app2.cells;

import app.format.ColorPalette;
import app.format.FontSpec;

/**
 * The font of a written cell: its family, point size, weight, colour and italic or struck-out
 * style.
 */
public class CellFont implements FontSpec {

    public static final String DEFAULT_FAMILY = "Arial";

    /** The weight of plain text. */
    public static final int NORMAL = 400;

    /** The weight of bold text. */
    public static final int BOLD = 700;

    public static final int STRONG_WEIGHT = BOLD;

    private final String family;
    private final int size;
    private final int weight;
    private boolean italic;
    private boolean strikeout;
    private ColorPalette color;

    public CellFont(String family, int size) {
        this(family, size, NORMAL);
    }

    public CellFont(String family, int size, int weight) {
        this.family = family;
        this.size = size;
        this.weight = weight;
    }

    public String getFamily() {
        return family;
    }

    public int getSize() {
        return size;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    @Override
    public boolean isStrikeout() {
        return strikeout;
    }

    public void setStrikeout(boolean strikeout) {
        this.strikeout = strikeout;
    }

    @Override
    public ColorPalette getColor() {
        return color;
    }

    public void setColor(ColorPalette color) {
        this.color = color;
    }
}
