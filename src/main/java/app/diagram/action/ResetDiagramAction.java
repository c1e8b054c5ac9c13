package app.diagram.action;

import converters.DiagramConverter;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * The Class ResetDiagramAction resets the manager of an element whose
 * model object is a <code>DiagramConverter</code>.
 */
public class ResetDiagramAction extends ModelElementAction {
	public ResetDiagramAction() {
	}

	public ResetDiagramAction(ModelElement2 element) {
		super(element);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see app.model4.ModelElementAction#perform()
	 */
	@Override
	public void perform() {
		ModelElement2 element = getElement();
		// The cast throws ClassCastException when the model object is not a DiagramConverter, so
		// perform() only succeeds for such elements; a null element fails earlier with
		// NullPointerException.
		DiagramConverter converter = (DiagramConverter) element.getModelObject();
		// Reset runs before the nodes are read.
		element.getManager().reset();
		element.getNodes();
	}
}
