/*
 * Gives a compartment pane the attribute-specific labels and TransferHelper calls used to move or
 * copy attributes between diagram elements. Its sort order of 0 places it before the operation (1)
 * and enumeration-literal (2) renderers.
 */
package app.classdiagram;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.TransferHelper;

class AttributeTransfer implements CompartmentRenderer {
	final CompartmentPane owner;
	
	AttributeTransfer(CompartmentPane compartmentPane) {
		this.owner  =  compartmentPane;
	}

	@Override
	public String getLabel() {
		return "Move Attribute(s)";
	}

	@Override
	public void applyTo(DiagramElement src, DiagramNode tgt, ModelElement3 sourceParent, ModelElement3[] selection) {
		new TransferHelper().moveAttribute(src, tgt, sourceParent, selection);
	}

	@Override
	public String getTooltip() {
		return "Copy Attribute(s)";
	}

	@Override
	public ModelElement3[] computeSelection(DiagramElement srcElement, DiagramElement destElement, ModelElement3 source, ModelElement3[] selection) {
		// The copy destination comes from the owning pane's model, cast to DiagramElement, so that
		// model must be a DiagramElement or the cast throws.
		return new TransferHelper().copyAttribute(srcElement, (DiagramElement)owner.model, source, selection);
	}

	@Override
	public int getSortOrder() {
		return 0;
	}
	
}
