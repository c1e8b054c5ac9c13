/*
 * Renders a Zachman diagram as its escaped, translated title, the ZachmanDiagramTable built from
 * the diagram and a table footer, with empty paragraphs before and after.
 */
package app.docs.table;

import app.model.ProfileElement;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.HtmlPage;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;
import report.table.ZachmanDiagramTable;

public class ZachmanDiagramRenderer extends DiagramPage {
	public ZachmanDiagramRenderer() {
	}

	@Override
	protected void writeTitledBody(HtmlPage page, Container2 element, app.docs.DiagramPage epage, ReportContext context, String title, String prefix) {
		ProfileElement diag = (ProfileElement) epage.getDiagram();
		element.addChild(new Paragraph2());
		LanguageManager lng = LanguageManager.getInstance();
		element.addChild(new Paragraph2());
		// The title parameter is overwritten with the diagram's own title, escaped first, so
		// translation is looked up on the escaped text.
		title = ElementText.escapeHtml(diag.getTitle());
		element.addChild(new TitledRow(lng.translate(title)));
		element.addChild(new ZachmanDiagramTable(diag, context));
		element.addChild(new TableFooter());
		element.addChild(new Paragraph2());
	}
}
