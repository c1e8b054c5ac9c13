package app.print.layout;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * One printed sheet of a print preview: its page format, and the grid of slots that show the
 * printable's pages on it; the page layout reads the layout mode to order the slots.
 */
public class PrintPage {
    private final PageFormat pageFormat;
    private final int layoutMode;
    private final int columns;
    private final int rows;
    private final PageSlot[] slots;

    /**
     * @param firstPage the index, in the printable, of the page that the first slot shows
     */
    public PrintPage(Printable printable, PageFormat pageFormat, int columns, int rows, int layoutMode, int firstPage) {
        this.pageFormat = pageFormat;
        this.layoutMode = layoutMode;
        this.columns = columns;
        this.rows = rows;
        this.slots = new PageSlot[columns * rows];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new PageSlot(printable, pageFormat, firstPage + i);
        }
    }

    public PageFormat getPageFormat() {
        return pageFormat;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public PageSlot[] getSlots() {
        return slots;
    }
}
