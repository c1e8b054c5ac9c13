package v.printpreview.actions;

import java.awt.print.PageFormat;

/**
 * Told of the page format, and of the header and footer positions in points, that a page setup
 * shows.
 */
public interface PageSetupListener2 {

	void setPageFormat(PageFormat pf, double headerValue, double footerValue);
}
