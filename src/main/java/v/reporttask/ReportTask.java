/*
 * Runs HTML report generation as a Filter step: matches generates the whole report for the stored
 * context and returns true, passing any exception on to the caller.
 */
package v.reporttask;

import java.io.FileNotFoundException;
import v.filter.Filter;
import app.diagram.sort.ReportOptionsBase;
import v.report.ReportGenerator;
import app.report.html.HtmlReportContext;
import app.support.ProgressLogger;

public class ReportTask extends Filter {

	private final HtmlReportContext context;

	public ReportTask(HtmlReportContext context) {
		this.context = context;
	}

	@Override
	public boolean matches(ProgressLogger progressLogger) throws Exception {
		try {
			ReportGenerator generator = new ReportGenerator();
			generator.generate(context, progressLogger);

			return true;
		} catch (FileNotFoundException fileNotFoundException) {
			throw fileNotFoundException;
		}
	}

	/**
	 * Counts every entry in sections, including special entries and ids that may end up writing
	 * nothing.
	 */
	public static int countSections(ReportOptionsBase reportOptionsBase) {
		int sections = (reportOptionsBase.getSections()).length;

		return sections;
	}

}
