/*
 * Renders a lifeline's stereotype values as a titled StereotypeTable with one row per value,
 * followed by a footer and a spacing paragraph. When the lifeline has no values, nothing is added.
 */
package app.report.elements;

import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.StereotypeValue;
import report.table.TableFooter;
import report.table.TitledRow;
import app.doc.tables.Section2;

public class StereotypeRows extends Section2 {

	/**
	 * The owning page builder is stored; nothing in this class reads it.
	 */
	final StereotypeSectionBuilder owner;

	public StereotypeRows(StereotypeSectionBuilder owner) {
		super(43);
		this.owner = owner;
	}

	@Override
	public void render(Container2 parent, ModelElement3 element, ReportContext params) {
		// The element must be a Lifeline, or this cast throws ClassCastException.
		Lifeline lifeline = (Lifeline)element;
		// getStereotypes() is dereferenced directly, so a null stereotype holder throws
		// NullPointerException.
		StereotypeValue[] stereotypes = lifeline.getStereotypes().getValues();
		if (stereotypes != null && stereotypes.length > 0) {
			parent.addChild(new TitledRow(params.labels.stereotypes));
			StereotypeTable table = new StereotypeTable(this, params);
			for (int stereI = 0; stereI < stereotypes.length; stereI++) {
				StereotypeValue stereotypeValue = stereotypes[stereI];
				table.addRow(stereotypeValue, lifeline, params);
			}
			// The table is filled first and attached afterwards, so the parent never receives a
			// partly built table.
			parent.addChild(table);
			parent.addChild(new TableFooter());
			parent.addChild(new Paragraph2());
		}
	}
}
