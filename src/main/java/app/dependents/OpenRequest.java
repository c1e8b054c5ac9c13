package app.dependents;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * The request that opens a specification window: the view to show, the window it is opened over,
 * the page to select, the bounds to use, a suffix for the title and whether it is modal. The host
 * the view is shown in is recorded on it once the window is set up.
 */
public class OpenRequest {

	DiagramView2 view;

	Component parent;

	String titleSuffix;

	String pageName;

	Rectangle bounds;

	boolean modal = true;

	/** Whether the host shown before in a reused window is made inactive. */
	boolean replaceExisting;

	private ComponentHost host;

	void setHost(ComponentHost host) {
		this.host = host;
	}
}
