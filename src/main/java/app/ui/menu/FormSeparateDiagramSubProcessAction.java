package app.ui.menu;

import java.util.List;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * Forms a sub-process of the shapes selected in the pool whose content stands on a diagram of its
 * own: the sub-process takes their room on this diagram, they are taken off it, and a new business
 * process diagram, the sub-process's sub-diagram, shows their model elements where they stood.
 */
class FormSeparateDiagramSubProcessAction extends FormSameDiagramSubProcessAction {

	FormSeparateDiagramSubProcessAction(ChoreographyContainerMenu menu) {
		super(menu);
	}

	@Override
	protected void place(DiagramNode subProcess, List<DiagramNode> shapes) {
		Diagram2 diagram = subProcess.getDiagram().getProject().getDiagramModel().createDiagram("BusinessProcessDiagram");
		ModelElement3 model = subProcess.getModelElement();
		if (model != null) {
			diagram.setName(model.getName());
			model.addSubDiagram(diagram);
		}
		for (DiagramNode shape : shapes) {
			DiagramNode copy = diagram.createShape(shape.getShapeType());
			copy.setBounds(shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight());
			copy.setModelElement(shape.getModelElement());
			UndoManager2.getCurrent().remember(new DiagramElementChange(shape, "removed", boolean.class));
			shape.setRemoved(true);
		}
	}
}
