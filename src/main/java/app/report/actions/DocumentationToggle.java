/*
 * Edit action that sets a ReportOptions' shown-documentation flag to its saved flag and marks
 * options changed; undo restores the flag read at execute and clears that mark.
 */
package app.report.actions;

import app.report.model.ReportOptions;
import app.undo2.EditAction;

public class DocumentationToggle extends EditAction {
	private ReportOptions report;
	private boolean previousFlag;
	private boolean currentFlag;

	public DocumentationToggle(ReportOptions report) {
		super(null);
		this.report = report;
	}

	@Override
	public boolean execute() {
		// Read again on every execute, so undo returns to the value seen by the latest execute.
		previousFlag = report.getDocumentationShown();
		currentFlag = report.getSavedDocumentation();
		report.setDocumentationShown(currentFlag);
		report.setOptionsChanged(true);
		return true;
	}

	@Override
	public void undo() {
		report.setDocumentationShown(previousFlag);
		report.setOptionsChanged(false);
	}
}
