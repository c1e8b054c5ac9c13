/*
 * Command that asks the manager of its bound element to refresh.
 */
package app.command.sequence;

import app.convert.collaboration.CollaborationDiagramConverter;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class RefreshCommand extends ModelElementAction {

	public RefreshCommand() {

	}

	public RefreshCommand(ModelElement2 element) {

		super(element);
	}

	@Override
	public void perform() {

		ModelElement2 element = getElement();
		// The cast requires the element's model object to be a CollaborationDiagramConverter. Any
		// other type throws ClassCastException before refresh runs.
		CollaborationDiagramConverter diagramConverter = (CollaborationDiagramConverter) element.getModelObject();
		element.getManager().refresh();
		element.getNodes();
	}
}
