/*
 * Edit action that copies a ReportEntry's header into its footer and sets the footer-changed mark;
 * undo restores the footer read at execute and clears that mark.
 */
package app.report.actions;

import app.report.model.ReportEntry;
import app.undo2.EditAction;

public class FooterToggle extends EditAction {
	private ReportEntry report;
	private String previousText;
	private String currentText;

	public FooterToggle(ReportEntry report) {
		super(report.getReportId());
		this.report = report;
	}

	@Override
	public boolean execute() {
		previousText = report.getFooter();
		currentText = report.getHeader();
		report.setFooter(currentText);
		report.setFooterChanged(true);
		return true;
	}

	@Override
	public void undo() {
		report.setFooter(previousText);
		report.setFooterChanged(false);
	}
}
