/*
 * Adds a confirmation block for one element under a report container. The block holds a title row,
 * a ConfirmationTable, and a footer set between empty paragraphs. It is added only when the
 * project holds confirmations for the element's id.
 */
package app.doc.tables;

import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import report.table.TitledRow;
import report.table.TableFooter;
import app.project.Project2;
import app.model.Confirmation;
import app.usecase.ElementInfo;

public class ConfirmationSection {

	static void addConfirmation(Container2 target, final ElementInfo element, final Project2 project, String category, ReportContext context) {
		final Confirmation[] items;
		
		// The confirmations are looked up by element id in the project's UX project.
		items = project.getUxProject().getConfirmations().getConfirmationsFor(element.getId()); 
			
		// A null or empty result adds nothing at all, not even the spacing paragraphs.
		if ((items != null) && (items.length > 0)) {
			target.addChild(new Paragraph2());
			target.addChild(new TitledRow(LanguageManager.getInstance().translate("Confirmation"), category, 0));
			target.addChild(new ConfirmationTable(items, project.getRepository(), context));
			target.addChild(new TableFooter());
			target.addChild(new Paragraph2());
		}
	}
}
