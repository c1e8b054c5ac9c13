package app.print;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.text.JTextComponent;

/**
 * Prints a laid-out text component page by page: paginate() cuts its height into slices of the
 * format's imageable height, and each page paints one slice.
 */
public class TextPageable implements Pageable, Printable {
    private final JTextComponent component;
    private final PageFormat format;
    private int pageCount;

    public TextPageable(JTextComponent component, PageFormat format) {
        this.component = component;
        this.format = format;
    }

    public void paginate() {
        int pageHeight = Math.max(1, (int) format.getImageableHeight());
        int height = component.getHeight();
        pageCount = Math.max(1, (height + pageHeight - 1) / pageHeight);
    }

    public int getNumberOfPages() {
        return pageCount;
    }

    public PageFormat getPageFormat(int pageIndex) {
        checkIndex(pageIndex);
        return format;
    }

    public Printable getPrintable(int pageIndex) {
        checkIndex(pageIndex);
        return this;
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (pageIndex < 0 || pageIndex >= pageCount) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            int pageHeight = (int) pageFormat.getImageableHeight();
            g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            Shape clip = new java.awt.Rectangle(0, 0, (int) pageFormat.getImageableWidth(), pageHeight);
            g.clip(clip);
            g.translate(0, -pageIndex * pageHeight);
            component.printAll(g);
        } finally {
            g.dispose();
        }
        return PAGE_EXISTS;
    }

    private void checkIndex(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pageCount) {
            throw new IndexOutOfBoundsException("page " + pageIndex + " of " + pageCount);
        }
    }
}
