/*
 * Stand-in for the writable sheet of the spreadsheet library the product bundles (package
 * v.atb): writes the project's cells into a POI HSSF sheet, with their fonts, fills, borders,
 * wrapping and alignment.
 */
package v.atb;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;

import app.format.BorderInfo;
import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FontSpec;
import app.format.FormatDefaults;
import app2.cellapi.ModelCell;
import app2.cells.ModelNumberCell;
import app2.cells.ModelStringCell;
import v.asu.c;
import v.asu.h;

public class ac {

    private final HSSFWorkbook book;
    private final HSSFSheet sheet;
    private final Map<String, CellFormat> formats = new HashMap<String, CellFormat>();

    ac(HSSFWorkbook book, HSSFSheet sheet) {
        this.book = book;
        this.sheet = sheet;
    }

    /** Writes the cell, with its format. */
    public void a(ModelCell cell) {
        Row row = sheet.getRow(cell.b());
        if (row == null) {
            row = sheet.createRow(cell.b());
        }
        Cell target = row.getCell(cell.c());
        if (target == null) {
            target = row.createCell(cell.c());
        }
        if (cell instanceof ModelStringCell) {
            target.setCellValue(((ModelStringCell) cell).dc_());
        } else if (cell instanceof ModelNumberCell) {
            target.setCellValue(((ModelNumberCell) cell).dd_());
        }
        CellFormat format = cell.g();
        formats.put(cell.c() + ":" + cell.b(), format);
        if (format != null) {
            target.setCellStyle(style(format));
        }
    }

    /** The number of rows. */
    public int b() {
        return sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
    }

    /** The number of columns: the widest row's. */
    public int a() {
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
        return cell == null ? null : new c(column, row, cell.toString(), formats.get(column + ":" + row));
    }

    /** The view of the column. */
    public h e(int column) {
        h view = new h();
        view.b(sheet.getColumnWidth(column));
        view.a(sheet.isColumnHidden(column));
        return view;
    }

    /** Gives the column the view's width (fitted to its content where the view autosizes) and visibility. */
    public void a(int column, h view) {
        if (view.f()) {
            sheet.autoSizeColumn(column);
        } else if (view.c() > 0) {
            sheet.setColumnWidth(column, view.c());
        }
        sheet.setColumnHidden(column, view.g());
    }

    public void a(int firstColumn, int firstRow, int lastColumn, int lastRow) {
        sheet.addMergedRegion(new CellRangeAddress(firstRow, lastRow, firstColumn, lastColumn));
    }

    private CellStyle style(CellFormat format) {
        HSSFCellStyle style = book.createCellStyle();
        FontSpec fontSpec = format.getFont();
        if (fontSpec != null) {
            HSSFFont font = book.createFont();
            font.setBold(fontSpec.getWeight() >= 700);
            font.setItalic(fontSpec.isItalic());
            font.setStrikeout(fontSpec.isStrikeout());
            Short color = color(fontSpec.getColor());
            if (color != null) {
                font.setColor(color);
            }
            style.setFont(font);
        }
        Short fill = color(format.getFillColor());
        if (fill != null) {
            style.setFillForegroundColor(fill);
            style.setFillPattern(org.apache.poi.ss.usermodel.FillPatternType.SOLID_FOREGROUND);
        }
        BorderInfo border = format.getBorder(BorderSide.TOP);
        if (border != null) {
            style.setBorderTop(org.apache.poi.ss.usermodel.BorderStyle.valueOf((short) border.getStyle()));
        }
        border = format.getBorder(BorderSide.LEFT);
        if (border != null) {
            style.setBorderLeft(org.apache.poi.ss.usermodel.BorderStyle.valueOf((short) border.getStyle()));
        }
        border = format.getBorder(BorderSide.BOTTOM);
        if (border != null) {
            style.setBorderBottom(org.apache.poi.ss.usermodel.BorderStyle.valueOf((short) border.getStyle()));
        }
        border = format.getBorder(BorderSide.RIGHT);
        if (border != null) {
            style.setBorderRight(org.apache.poi.ss.usermodel.BorderStyle.valueOf((short) border.getStyle()));
        }
        style.setWrapText(format.isWrapText());
        if (format.getAlignment() != null && format.getAlignment() != FormatDefaults.DEFAULT) {
            style.setAlignment(org.apache.poi.ss.usermodel.HorizontalAlignment.valueOf(format.getAlignment().name()));
        }
        return style;
    }

    private static Short color(ColorPalette palette) {
        if (palette == null) {
            return null;
        }
        try {
            return IndexedColors.valueOf(palette.name()).getIndex();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
