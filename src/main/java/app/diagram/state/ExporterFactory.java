/*
 * Lazily created singleton that maps a numeric output type to a report generator: 1 gives PDF, 2
 * gives Word and 0 gives HTML. Any other value yields null, so callers must check the result.
 * Every generator receives the same parent, layout provider and project.
 */
package app.diagram.state;

import java.awt.Component;

import app.project.Project2;
import app.diagram.sort.LayoutProvider;
import app.report.html.HtmlReportGenerator;
import pdf.export.PdfGenerator;
import v.wordreport.WordReportExporter;

public class ExporterFactory {
	private ExporterFactory() {

	}

	private static ExporterFactory instance = null;

	public static ExporterFactory getInstance() {
		if (instance == null) {
			instance = new ExporterFactory();
		}

		return instance;
	}

	public ReportGenerator createExporter(int type, Component parent,
			LayoutProvider layoutProvider, Project2 project) {
		if (type == 1)
			return new PdfGenerator(parent, layoutProvider, project);
		else if (type == 2)
			return new WordReportExporter(parent, layoutProvider, project);
		else if (type == 0)
			return new HtmlReportGenerator(parent, layoutProvider, project);
		else
			return null;
	}
}
