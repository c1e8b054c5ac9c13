/*
 * A Printable that can also report how many pages a given page format needs.
 */
package app.print;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

public abstract interface PagedPrintable
  extends Printable
{
  public abstract int getPageCount(PageFormat pageFormat);
}
