/*
 * Reads cells of one XSSF sheet as strings and style flags for the SheetView interface. Each
 * lookup fetches the row and then the cell, and a missing row or cell gives null or false without
 * creating anything. cellToString turns one cell into text and is also called by
 * XssfSheetWriter.styleCell to read a value before appending to it. The index is stored as given
 * and only reported back.
 */
package app.excel2;

import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

import sheet.api.SheetView;
import app.formats.DateFormats;

public class XssfSheetView implements SheetView {

    private final XSSFSheet sheet;
    /**
     * Position passed in by the caller; XssfWorkbookView passes the sheet's order in the workbook.
     */
    private final int index;

    public XssfSheetView(XSSFSheet s, int idx) {
        this.sheet = s;
        this.index = idx;
    }

    @Override
    public String getSheetName() {
        return this.sheet.getSheetName();
    }

    @Override
    public int getIndex() {
        return this.index;
    }


    @Override
    public String getCellValue(int col, int rowNum) {
        String cellString = null;
        XSSFRow row = sheet.getRow(rowNum);
        if (row != null) {
            XSSFCell cell = row.getCell(col);
            if (cell != null) {
                // get value as string
                cellString = cellToString(cell);
            }
        }
        return cellString;
    }

    static String cellToString(XSSFCell cell) {
        String cellString;
        int type = cell.getCellType();
        // For formula cells, the cached result is read according to its type.
        if (type == Cell.CELL_TYPE_FORMULA) {
            type = cell.getCachedFormulaResultType();
        }
        switch (type) {
            case Cell.CELL_TYPE_NUMERIC:
                // Numeric cells with a date format give the date; others the plain double, so 5
                // gives "5.0".
                if (DateUtil.isCellDateFormatted(cell)) {
                    Date dv = cell.getDateCellValue();
                    cellString = DateFormats.CELL_DATE.format(dv);
                } else {
                    cellString = String.valueOf(cell.getNumericCellValue());
                }
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                // Booleans give upper-case TRUE or FALSE, not Java's lower-case Boolean text.
                cellString = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
                break;
            // String, blank and error cells land here; an exception from getStringCellValue
            // becomes null instead of reaching the caller.
            default:
                try {
                    cellString = cell.getStringCellValue();
                } catch (Exception e) {
                    cellString = null;
                }
                break;
        }
        // Blank and whitespace-only text both become null, so callers need only one emptiness
        // check; "  " gives null.
        if (cellString != null && cellString.trim().length() == 0) {
            cellString = null;
        }
        return cellString;
    }

    @Override
    public boolean isBold(int col, int row) {
        boolean bold = false;
        XSSFRow xssfRow = sheet.getRow(row);
        if (xssfRow != null) {
            XSSFCell cell = xssfRow.getCell(col);
            if (cell != null) {
                XSSFCellStyle style = cell.getCellStyle();
                // All conditions must hold: font weight at least 700 (POI's bold weight), a bottom
                // border and centred alignment, so a bold but left-aligned cell gives false.
                if (style != null
                        && style.getFont() != null
                        && style.getFont().getBoldweight() >= 700
                        && style.getBorderBottom() > 0
                        && style.getAlignment() == CellStyle.ALIGN_CENTER) {
                    bold = true;
                }
            }
        }
        return bold;
    }

    @Override
    public boolean isHighlighted(int col, int row) {
        boolean highlighted = false;
        XSSFRow xssfRow = sheet.getRow(row);
        if (xssfRow != null) {
            XSSFCell cell = xssfRow.getCell(col);
            if (cell != null) {
                XSSFCellStyle style = cell.getCellStyle();
                if (style != null) {
                    // True only for a 25% grey fill colour together with fill pattern code 1; the
                    // colour alone is not enough.
                    highlighted = (style.getFillForegroundColor() == IndexedColors.GREY_25_PERCENT.getIndex())
                            && (style.getFillPattern() == 1);
                }
            }
        }
        return highlighted;
    }

    @Override
    public int getRowCount() {
        // getLastRowNum is zero-based, so a last row at index 9 gives a count of 10; rows in
        // between may still be missing.
        return sheet.getLastRowNum() + 1;
    }

    @Override
    public int getColumnCount(int rowNum) {
        int colCount = 0;
        Row row = sheet.getRow(rowNum);
        if (row != null) {
            // getLastCellNum is one past the last cell index, so cells up to column 4 give 5; POI
            // returns -1 for a row without cells.
            colCount = row.getLastCellNum();
        }
        return colCount;
    }


}
