/*
 * Collects the cells of one table row in order and writes them as a single row, giving each cell a
 * width taken from the layout. A cell copies the builder's header flag when it is created, so
 * setHeader must be called before adding the cells it should affect. applyWidths and getCellWidth
 * walk the cells with the same span rule: a cell spanning n columns uses n consecutive column
 * widths and gets their sum.
 */
package docx.writer;

import v.export.DocxPackage;
import app.util.Logger;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

public class TableBuilder {

    private final int columnCount;

    /**
     * TableCell objects in insertion order; both width walks pair them with column widths by
     * position.
     */
    private List cells = new ArrayList();

    private boolean header;

    private final TableLayout layout;

    public TableBuilder(TableLayout layout, int columnCount) {
        this.layout = layout;
        this.columnCount = columnCount;
    }

    /**
     * Always adds exactly columnCount cells. Missing texts or a null array give blank cells, and
     * surplus texts are ignored. For example, {"a"} with three columns yields "a" and two blank
     * cells.
     */
    public void addTexts(String[] texts) {
        for (int i = 0; i < columnCount; i++) {
            String text = null;
            if (texts != null && i < texts.length) {
                text = texts[i];
            }
            addCell(text);
        }
    }

    public TableCell addBlankCell() {
        return addCell((String) null);
    }

    /**
     * The header flag is copied now, so changing it later leaves existing cells as they are.
     */
    public TableCell addCell(String text) {
        TableCell cell = new TableCell(this);
        cell.setHeader(header);
        cells.add(cell);
        
        if (text != null) {
			cell.setText(text);
		}
        return cell;
    }

    /**
     * Widths come from computeWidths(maxWidth). The walk stops when either the cells or the widths
     * run out, so cells beyond the last width are not written. Example: with widths {100, 50, 50},
     * a first cell spanning 2 gets 150 and the next cell gets 50.
     */
    public void applyWidths(XmlElement tableRef, double maxWidth) {
        XmlElement rowRef = tableRef.addChild(WordXmlNames.TABLE_ROW_TAG);
        double[] widths = layout.computeWidths(maxWidth);
        int widthIndex = 0;
        for (int i = 0, size = cells.size(); i < size && widthIndex < widths.length; i++) {
            TableCell cell = (TableCell) cells.get(i);
            double width;
            try {
                int colSpan = cell.getColSpan();
                if (colSpan > 1) {
                    width = 0.0;
                    for (int c = 0; c < colSpan && widthIndex < widths.length; c++) {
                        width += widths[widthIndex++];
                    }
                } else {
                    width = widths[widthIndex++];
                }
            } catch (Exception e) {
                Logger.logException(e);
                width = widths[widthIndex++];
            }
            cell.writeCell(rowRef, width);
        }
    }

    /**
     * Repeats the applyWidths walk over the layout's stored column widths and returns the width of
     * the cell that is the same object as refColumn.
     */
    public double getCellWidth(TableCell refColumn) {
        double[] widths = layout.getColumnWidths();
        int widthIndex = 0;
        for (int i = 0, size = cells.size(); i < size && widthIndex < widths.length; i++) {
            TableCell cell = (TableCell) cells.get(i);
            double width;
            try {
                int colSpan = cell.getColSpan();
                if (colSpan > 1) {
                    width = 0.0;
                    for (int c = 0; c < colSpan && widthIndex < widths.length; c++) {
                        width += widths[widthIndex++];
                    }
                } else {
                    width = widths[widthIndex++];
                }
            } catch (Exception e) {
                Logger.logException(e);
                width = widths[widthIndex++];
            }
            if (cell == refColumn) {
                return width;
            }
        }
        // Returned when the cell does not belong to this builder or no width is left for it.
        return 0.0;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isHeader() {
        return header;
    }

    /**
     * An index out of range is logged, and the following get then throws
     * IndexOutOfBoundsException.
     */
    public TableCell getCell(int i) {
        if (cells.size() <= i) {
            Logger.logMessage("here");
        }
        return (TableCell) cells.get(i);
    }

    public TableLayout getLayout() {
        return layout;
    }

    public DocxPackage getPart() {
        return layout.getPart();
    }

    public TableCell[] getCells() {
        return (TableCell[]) cells.toArray(new TableCell[cells.size()]);
    }

}
