/*
 * Copies a Report element's id, fileName, name, author and description attributes into final
 * fields once, at construction; ReportCollection reads every version through it.
 */
package app.report.model;

import app.xml.XmlElement;

class ReportRecord {
	public final String reportId;
	public final String fileName;
	public final String name;
	public final String author;
	public final String description;

	public ReportRecord(XmlElement xreport) {
		reportId = xreport.getAttribute("id");
		fileName = xreport.getAttribute("fileName");
		name = xreport.getAttribute("name");
		author = xreport.getAttribute("author");
		description = xreport.getAttribute("description");
	}
}
