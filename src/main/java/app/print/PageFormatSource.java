package app.print;

import java.awt.print.PageFormat;

/**
 * Gives the page format that the print layout tiles the documents onto (the print controller's,
 * which the user sets in the page dialog).
 */
public interface PageFormatSource {

    PageFormat getPageFormat();
}
