package app.menu;

import app.report.html.HtmlReportContext;
import app.xml.XmlElement;

/**
 * Writes the report output of one model element.
 */
public interface ElementHandler {
	/**
	 * Returns whether the element was handled.
	 */
	boolean handle(HtmlReportContext context, XmlElement element,
			XmlElement parent);
}
