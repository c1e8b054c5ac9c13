package sheet.model;

import sheet.api.CellColor;
import sheet.api.SheetWriter;
import v.asu.h;
import app.format.CellFormat;
import app.format.ColorPalette;
import v.atb.ac;
import app2.cells.ModelStringCell;
import app2.cellapi.ModelCell;
import app2.cells.ModelCellStyleSpec;
import app.util.Logger;

/**
 * Adapt Model spreadsheet writer to SheetWriter API
 */
public class ModelSheetWriterAdapter implements SheetWriter {

    private final ac writer;

    public ModelSheetWriterAdapter(ac sheet) {
        this.writer = sheet;
    }

    @Override
    public void writeCell(ModelCell cell) throws Exception {
        writer.a(cell);
    }

    @Override
    public void autoSizeColumns() {

        // text longer than 32 characters gets a fixed width, everything else is autosized

        int rows = writer.b();
        int cols = writer.a();
        for (int col = 0; col < cols; col++) {
            boolean wideRow = false;
            for (int row = 0; row < rows; row++) {
                v.asu.c cell = writer.a(col, row);
                if (cell != null) {
                    String value = cell.f();
                    if (value != null) {
                        if (value.length() > 32) {
                            wideRow = true;
                            // The first long value settles the column, so scanning stops early.
                            break;
                        }
                    }
                }
            }
            h style = new h();
            if (wideRow) {
                style.b(10459);
            } else {
                style.b(true);
            }
            writer.a(col, style);
        }

    }

    @Override
    public void hideFirstColumn() {
        h oldStyle = writer.e(0);
        h style = new h();
        // The old width settings are copied before hiding, so hiding changes only visibility.
        style.b(oldStyle.c());
        style.b(oldStyle.f());
        style.a(true);
        writer.a(0, style);
    }

    @Override
    public void mergeRegion(int firstColumn, int firstRow, int lastColumn, int lastRow) throws Exception {
        writer.a(firstColumn, firstRow, lastColumn, lastRow);
    }

    @Override
    public int getCellCount(int rowNum) {
        // This returns the writer's row-dimension value and ignores rowNum.
        return writer.b();
    }

    /**
     * Highlight a cell with a background color
     *
     * @param color Color from CellColor enum (green,yellow, red)
     * @param text Text appended to the cell value. If null, keep original value in cell
     */
    @Override
    public void styleCell(int row, int col, CellColor color, String text) {
        try {
            ColorPalette palette = null;
            switch (color) {
                case LightGreen:
                    palette = ColorPalette.LIGHT_GREEN;
                    break;
                case Yellow:
                    palette = ColorPalette.YELLOW;
                    break;
                case Red:
                    palette = ColorPalette.RED;
                    break;
                default:
                    // An unknown colour leaves the cell untouched.
                    return;
            }

            v.asu.c cell = writer.a(row, col);
            // A missing cell is first created empty so that its position and style can be read
            // back.
            if (cell == null) {
                writer.a(new ModelStringCell(row, col, ""));
                cell = writer.a(row, col);
            }
            ModelCellStyleSpec styleSpec = null;
            CellFormat style = cell.g();
            if (style != null) {
                styleSpec = new ModelCellStyleSpec(style);
            } else {
                styleSpec = new ModelCellStyleSpec();
            }
            String value = cell.f();
            if (text != null) {
                // If the cell has no value the text is used on its own.
                value = (value == null ? "" : value) + text;
            }

            styleSpec.setPalette(palette);
            ModelStringCell cell2 = new ModelStringCell(cell.c(), cell.b(), value, styleSpec);
            writer.a(cell2);
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
