/*
 * Gives a compartment pane the labels and TransferHelper calls used to move or copy operations,
 * with sort order 1.
 */
package app.classdiagram;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.TransferHelper;

class OperationTransfer implements CompartmentRenderer {
	final CompartmentPane owner;
	
	OperationTransfer(CompartmentPane compartmentPane) {
		this.owner  =  compartmentPane;
	}

	@Override
	public String getLabel() {
		return "Move Operation(s)";
	}

	@Override
	public void applyTo(DiagramElement srcDiagram,DiagramNode destDiagram,ModelElement3 srcElement, ModelElement3[] selection2) {
		// The destination node is cast to DiagramElement, so any other DiagramNode type throws
		// here.
		new TransferHelper().moveOperation(srcDiagram,(DiagramElement)destDiagram,srcElement,selection2);
	}

	@Override
	public String getTooltip() {
		return "Copy Operation(s)";
	}

	@Override
	public ModelElement3[] computeSelection(DiagramElement srcDiagram, DiagramElement destDiagram, ModelElement3 srcElement, ModelElement3[] selection2) {
		return new TransferHelper().copyOperation(srcDiagram, destDiagram, srcElement, selection2);
	}

	@Override
	public int getSortOrder() {
		return 1;
	}

}
