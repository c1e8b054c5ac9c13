/*
 * Edit action that copies a ReportEntry's note into its comment and sets the comment-changed mark;
 * undo restores the comment read at execute and clears that mark.
 */
package app.report.actions;

import app.report.model.ReportEntry;
import app.undo2.EditAction;

public class HeaderToggle extends EditAction {
	private ReportEntry report;
	private String previousText;
	private String currentText;

	public HeaderToggle(ReportEntry report) {
		super(report.getReportId());
		this.report = report;
	}

	@Override
	public boolean execute() {
		previousText = report.getComment();
		currentText = report.getNote();
		report.setComment(currentText);
		report.setCommentChanged(true);
		return true;
	}

	@Override
	public void undo() {
		report.setComment(previousText);
		report.setCommentChanged(false);
	}
}
