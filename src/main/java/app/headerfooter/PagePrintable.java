package app.headerfooter;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * One cell of the sheets of a page set: on each sheet it draws the page that falls in that cell.
 */
public class PagePrintable implements Printable {
    private final PageSet pageSet;
    private final int cell;

    public PagePrintable(PageSet pageSet, int cell) {
        this.pageSet = pageSet;
        this.cell = cell;
    }

    public int print(Graphics g, PageFormat format, int sheet) throws PrinterException {
        if (sheet >= pageSet.getSheetCount()) {
            return NO_SUCH_PAGE;
        }
        pageSet.printCell(g, format, sheet, cell);
        return PAGE_EXISTS;
    }
}
