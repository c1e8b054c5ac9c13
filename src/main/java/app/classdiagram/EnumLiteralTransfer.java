/*
 * Gives a compartment pane the labels and TransferHelper calls used to move or copy enumeration
 * literals. Its sort order is 2, after attributes (0) and operations (1).
 */
package app.classdiagram;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.TransferHelper;

class EnumLiteralTransfer implements CompartmentRenderer {
	final CompartmentPane owner;
	
	EnumLiteralTransfer(CompartmentPane compartmentPane) {
		this.owner  =  compartmentPane;
	}

	@Override
	public String getLabel() {
		return "Move Enumeration Literal(s)";
	}

	@Override
	public void applyTo(DiagramElement srcDiagram, DiagramNode destDiagram, ModelElement3 parent, ModelElement3[] selection) {
		new TransferHelper().moveEnumLiteral(srcDiagram, destDiagram, parent, selection);
	}

	@Override
	public String getTooltip() {
		return "Copy Enumeration Literal(s)";
	}

	@Override
	public ModelElement3[] computeSelection(DiagramElement srcDiagram, DiagramElement destDiagram, ModelElement3 source, ModelElement3[] selection) {
		// Unlike attribute copying, the destination is the destDiagram argument itself.
		return new TransferHelper().copyEnumLiteral(srcDiagram, destDiagram, source, selection);
	}
	
	@Override
	public int getSortOrder() {
		return 2;
	}
	
}
