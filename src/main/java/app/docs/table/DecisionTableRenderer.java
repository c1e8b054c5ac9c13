/*
 * Renders a decision table diagram as its escaped, translated title followed by the decision table
 * that report.table.DecisionTableRenderer builds from the diagram's table, with empty paragraphs
 * around them.
 */
package app.docs.table;

import app.model.NoteElement;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.HtmlPage;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import report.table.TitledRow;

public class DecisionTableRenderer extends DiagramPage {
	public DecisionTableRenderer() {
	}

	@Override
	protected void writeTitledBody(HtmlPage page, Container2 element, app.docs.DiagramPage epage, ReportContext context, String title, String prefix) {
		NoteElement diag = (NoteElement) epage.getDiagram();
		element.addChild(new Paragraph2());
		LanguageManager lng = LanguageManager.getInstance();
		element.addChild(new Paragraph2());
		// The incoming title is replaced by the diagram's own title, and the text is escaped
		// before translation, so the escaped text is the translation key.
		title = ElementText.escapeHtml(diag.getTitle());
		element.addChild(new TitledRow(lng.translate(title)));
		element.addChild(new report.table.DecisionTableRenderer(diag.getTable(), context));
		element.addChild(new Paragraph2());
	}
}
