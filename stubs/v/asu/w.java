/*
 * Stand-in for a sheet that the spreadsheet library the product bundles reads (package v.asu):
 * an HSSF sheet of Apache POI, whose cells are read back with their text, type and format.
 */
package v.asu;

import java.text.SimpleDateFormat;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;

import app.format.BorderInfo;
import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FontSpec;
import app.format.FormatDefaults;

public class w {

    private final HSSFWorkbook book;
    private final HSSFSheet sheet;

    w(HSSFWorkbook book, HSSFSheet sheet) {
        this.book = book;
        this.sheet = sheet;
    }

    /** The sheet's name. */
    public String c() {
        return sheet.getSheetName();
    }

    /** The number of rows. */
    public int a() {
        return sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
    }

    /** The number of columns: the widest row's. */
    public int b() {
        int columns = 0;
        for (Row row : sheet) {
            columns = Math.max(columns, row.getLastCellNum());
        }
        return columns;
    }

    /** The cell of the column and row, or null. */
    public c a(int column, int row) {
        Row r = sheet.getRow(row);
        Cell cell = r == null ? null : r.getCell(column);
        if (cell == null) {
            return null;
        }
        CellType kind = cell.getCellTypeEnum() == CellType.FORMULA ? cell.getCachedFormulaResultTypeEnum() : cell.getCellTypeEnum();
        g type;
        String text;
        if (kind == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
            type = g.k;
            text = new SimpleDateFormat("M/d/yy").format(cell.getDateCellValue());
        } else {
            type = kind == CellType.NUMERIC ? g.c : kind == CellType.BOOLEAN ? g.d : kind == CellType.BLANK ? g.a : g.b;
            text = new DataFormatter().formatCellValue(cell);
        }
        return new c(column, row, text, type, new StyleFormat((HSSFCellStyle) cell.getCellStyle()));
    }

    /** The format of a read cell, taken from its HSSF style. */
    private final class StyleFormat implements CellFormat {

        private final HSSFCellStyle style;

        StyleFormat(HSSFCellStyle style) {
            this.style = style;
        }

        public FontSpec getFont() {
            final HSSFFont font = style.getFont(book);
            return new FontSpec() {
                public int getWeight() {
                    return font.getBold() ? 700 : 400;
                }

                public boolean isItalic() {
                    return font.getItalic();
                }

                public boolean isStrikeout() {
                    return font.getStrikeout();
                }

                public ColorPalette getColor() {
                    return palette(font.getColor());
                }
            };
        }

        public ColorPalette getFillColor() {
            return style.getFillPatternEnum() == FillPatternType.SOLID_FOREGROUND ? palette(style.getFillForegroundColor()) : null;
        }

        public BorderInfo getBorder(BorderSide side) {
            BorderStyle line;
            switch (side) {
                case TOP: line = style.getBorderTopEnum(); break;
                case LEFT: line = style.getBorderLeftEnum(); break;
                case RIGHT: line = style.getBorderRightEnum(); break;
                default: line = style.getBorderBottomEnum(); break;
            }
            return line == BorderStyle.NONE ? null : new BorderInfo(line.getCode(), null);
        }

        public boolean isWrapText() {
            return style.getWrapText();
        }

        public FormatDefaults getAlignment() {
            HorizontalAlignment align = style.getAlignmentEnum();
            switch (align) {
                case LEFT: return FormatDefaults.LEFT;
                case CENTER: return FormatDefaults.CENTER;
                case RIGHT: return FormatDefaults.RIGHT;
                case FILL: return FormatDefaults.FILL;
                case JUSTIFY: return FormatDefaults.JUSTIFY;
                default: return FormatDefaults.DEFAULT;
            }
        }
    }

    private static ColorPalette palette(short index) {
        try {
            IndexedColors color = IndexedColors.fromInt(index);
            return color == null ? null : ColorPalette.valueOf(color.name());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
