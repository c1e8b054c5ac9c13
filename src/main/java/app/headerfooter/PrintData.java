package app.headerfooter;

import java.awt.print.Printable;

/**
 * A document to print on sheets of several pages: what draws its pages, and how many there are.
 */
public class PrintData {
    private final Printable printable;
    private final int pageCount;

    public PrintData(Printable printable, int pageCount) {
        this.printable = printable;
        this.pageCount = pageCount;
    }

    public Printable getPrintable() {
        return printable;
    }

    public int getPageCount() {
        return pageCount;
    }
}
