package app.diagram.sort;

import app.project.Project2;

/**
 * Creates the report options of a project for each report type.
 */
public class ReportOptionsFactory {

	private ReportOptionsFactory() {
	}

	public static HtmlReportOptions createHtmlOptions(Project2 project) {
		return HtmlReportOptions.create(project);
	}
}
