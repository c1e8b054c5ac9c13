/*
 * Edit action that copies a ReportEntry's document title into its title and sets the
 * author-changed mark; undo restores the title read at execute and clears that mark.
 */
package app.report.actions;

import app.report.model.ReportEntry;
import app.undo2.EditAction;

public class TitleToggle extends EditAction {
	private ReportEntry report;
	private String previousText;
	private String currentText;

	public TitleToggle(ReportEntry report) {
		super(report.getReportId());
		this.report = report;
	}

	@Override
	public boolean execute() {
		previousText = report.getTitle();
		currentText = report.getDocumentTitle();
		report.setTitle(currentText);
		report.setAuthorChanged(true);
		return true;
	}

	@Override
	public void undo() {
		report.setTitle(previousText);
		report.setAuthorChanged(false);
	}
}
