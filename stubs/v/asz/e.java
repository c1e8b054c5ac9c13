/*
 * Stand-in for the cell format of the spreadsheet library the product bundles (package v.asz):
 * a cell's font weight, borders, alignment and fill, as a read cell carries them.
 */
package v.asz;

import app.format.BorderInfo;
import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FontSpec;
import app.format.FormatDefaults;

public class e implements CellFormat {

    private final CellFormat format;

    public e(CellFormat format) {
        this.format = format;
    }

    /** The font. */
    public Font A() {
        return new Font(format.getFont());
    }

    /** The border line on the side. */
    public Line a(c side) {
        return new Line(format.getBorder(side.side()));
    }

    /** The horizontal alignment. */
    public a j() {
        return a.of(format.getAlignment());
    }

    public FontSpec getFont() {
        return format.getFont();
    }

    public ColorPalette getFillColor() {
        return format.getFillColor();
    }

    public BorderInfo getBorder(BorderSide side) {
        return format.getBorder(side);
    }

    public boolean isWrapText() {
        return format.isWrapText();
    }

    public FormatDefaults getAlignment() {
        return format.getAlignment();
    }

    /** A font: its weight, 400 normal and 700 bold. */
    public static final class Font {
        private final FontSpec font;

        Font(FontSpec font) {
            this.font = font;
        }

        public int g() {
            return font == null ? 400 : font.getWeight();
        }
    }

    /** A border line: its style, 0 for none. */
    public static final class Line {
        private final BorderInfo border;

        Line(BorderInfo border) {
            this.border = border;
        }

        public int a() {
            return border == null ? 0 : border.getStyle();
        }
    }
}
