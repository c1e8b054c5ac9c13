/*
 * Record type that also accepts a link, child objects and a parent.
 */
package report.template;

import app.util.Record;

public interface ReportSettings extends Record {

	void setLink(String link);

	void addChild(Object child);

	void setParent(Object parent);

}
