package app.export;

import report.html.ReportItem;

/**
 * The settings a generated HTML document hands to its report: the root of its table of contents,
 * whose entries the diagram helper fills, and the icon of the project entry.
 */
public class DocumentSettings extends ReportItem {

	public void setIconPath(String path) {
		setHref(path);
	}
}
