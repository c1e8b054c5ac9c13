/*
 * Writes model cells into an XSSF sheet and adjusts its layout afterwards. writeCell creates rows
 * and cells on demand, stores both strings and numbers as text, applies styles built by the shared
 * ExcelWorkbook, and records the column range and long-text columns that autoSizeColumns later
 * reads, so autoSizeColumns should run after all writeCell calls. styleCell recolours a cell
 * through a copied style with a new palette index and can append text to its value.
 */
package app.excel2;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

import sheet.api.CellColor;
import sheet.api.SheetWriter;
import app2.cells.ModelStringCell;
import app2.cells.ModelNumberCell;
import app2.cellapi.ModelCell;

/**
 * Writes cells to an XSSF sheet
 */
public class XssfSheetWriter implements SheetWriter {

    private final XSSFSheet sheet;

    /**
     * Highest index for column found in any row
     */
    private int columnCount = 0;
    /**
     * Columns that received a string longer than 32 characters; autoSizeColumns gives them a fixed
     * width instead of fitting content.
     */
    private Collection<Integer> wideColumns = new HashSet<Integer>();
    private final ExcelWorkbook styles;

    public XssfSheetWriter(XSSFSheet sheet, ExcelWorkbook styles) {
        this.sheet = sheet;
        this.styles = styles;
    }

    /**
     * Set cell value and optional format
     *
     * @param cell
     */
    @Override
    public void writeCell(ModelCell cell) {
        // Keeps columnCount one past the highest column written: a cell whose c() is 4 raises it
        // to 5, so autoSizeColumns covers columns 0 to 4.
        this.columnCount = Math.max(this.columnCount, cell.c() + 1);
        XSSFRow xssfRow = sheet.getRow(cell.b());
        // Rows and cells are fetched first and created only when absent, so writing the same
        // position again reuses the cell and overwrites its value.
        if (xssfRow == null) {
            xssfRow = sheet.createRow(cell.b());
        }
        XSSFCell xssfCell = xssfRow.getCell(cell.c());
        if (xssfCell == null) {
            int cellType = cell instanceof ModelStringCell
                    ? Cell.CELL_TYPE_STRING
                    : cell instanceof ModelNumberCell
                            ? Cell.CELL_TYPE_STRING
                            : Cell.CELL_TYPE_STRING;
            xssfCell = xssfRow.createCell(cell.c(), cellType);
        }
        // text values are stored in strings
        if (cell instanceof ModelStringCell) {
            String cellValue = ((ModelStringCell) cell).dc_();
            xssfCell.setCellValue(cellValue);
            // A 33-character string marks the column for a fixed width; one of 32 characters does
            // not.
            if (cellValue.length() > 32) {
                wideColumns.add(cell.c());
            }
        } else if (cell instanceof ModelNumberCell) {
            double cellValue = ((ModelNumberCell) cell).dd_();
            // Numbers are stored as text, keeping any fraction; 3.9 is stored as "3.9", 3 as "3".
            xssfCell.setCellValue(BigDecimal.valueOf(cellValue).stripTrailingZeros().toPlainString());
        }
        // style
        app.format.CellFormat style = cell.g();
        // Without a format the cell keeps whatever style it already had.
        if (style != null) {
            XSSFCellStyle xssfStyle = (XSSFCellStyle) styles.buildStyle(style);
            xssfCell.setCellStyle(xssfStyle);
        }
    }

    /**
     * Adjust column width to fit contents
     */
    @Override
    public void autoSizeColumns() {
        final int colCount = columnCount;
        for (int colNum = 0; colNum < colCount; colNum++) {
            // columns with long text get a fixed width, the rest fit their content
            if (wideColumns.contains(colNum)) {
                // 8192 is in POI's units of 1/256 of a character width, room for about 32
                // characters, matching the threshold used in writeCell.
                sheet.setColumnWidth(colNum, 8192);
            } else {
                sheet.autoSizeColumn(colNum);
            }
        }
    }

    @Override
    public void hideFirstColumn() {
        // Hides column 0 through the sheet's column helper; cell contents stay in place.
        sheet.getColumnHelper().setColHidden(0, true);
    }

    @Override
    public void mergeRegion(int firstColumn, int firstRow, int lastColumn, int lastRow) {
        // CellRangeAddress takes rows before columns, so the column-first parameters are reordered
        // here.
        CellRangeAddress region = new CellRangeAddress(
                firstRow, lastRow,
                firstColumn, lastColumn);
        sheet.addMergedRegion(region);
    }

    @Override
    public int getCellCount(int rowNum) {
        int colCount = 0;
        Row row = sheet.getRow(rowNum);
        if (row != null) {
            // A missing row gives 0; otherwise getLastCellNum is one past the last cell index, and
            // -1 for a row without cells.
            colCount = row.getLastCellNum();
        }
        return colCount;
    }

    /**
     * Highlight a cell with a background color
     *
     * @param color Color from CellColor enum (green,yellow, red)
     * @param text Text appended to the cell value. If null, keep original value in cell
     */
    @Override
    public void styleCell(int col, int row, CellColor color, String text) {
        short paletteIndex = -1;
        // Each CellColor maps to an indexed palette colour; any other value returns before the
        // cell is touched.
        switch (color) {
            case LightGreen:
                paletteIndex = IndexedColors.LIGHT_GREEN.index;
                break;
            case Yellow:
                paletteIndex = IndexedColors.YELLOW.index;
                break;
            case Red:
                paletteIndex = IndexedColors.RED.index;
                break;
            default:
                return;
        }
        XSSFRow xssfRow = sheet.getRow(row);
        XSSFCell xssfCell = xssfRow.getCell(col);
        if (xssfCell == null) {
            xssfCell = xssfRow.createCell(col);
        }
        // The cell's current style and the palette index go to styles.copyStyle, and the returned
        // style replaces it on this cell.
        xssfCell.setCellStyle(
                styles.copyStyle(xssfCell.getCellStyle(), paletteIndex));
        if (text != null) {
            // The value is read with XssfSheetView's conversion, so a numeric 12 reads "12.0" and
            // text "*" gives "12.0*"; an empty cell gets just the text, and the cell is then
            // switched to a string cell.
            String value = XssfSheetView.cellToString(xssfCell);
            if (value == null) {
                value = text;
            } else {
                value = value + text;
            }
            xssfCell.setCellType(Cell.CELL_TYPE_STRING);
            xssfCell.setCellValue(value);
        }
    }

}
