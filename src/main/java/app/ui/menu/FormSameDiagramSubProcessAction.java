package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import java.util.ArrayList;
import java.util.List;

import app.command.CreateCommand;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * Forms a sub-process of the shapes selected in the pool, as one undo step: a sub-process shape,
 * showing a new sub-process of the pool's model element, takes the room around them and holds
 * them.
 */
class FormSameDiagramSubProcessAction extends ActionBase {
	/** The room left around the shapes inside the sub-process. */
	static final int MARGIN = 20;

	final ChoreographyContainerMenu menu;

	FormSameDiagramSubProcessAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		DiagramElement pool = menu.element;
		List<DiagramNode> shapes = new ArrayList<DiagramNode>();
		for (DiagramElement selected : pool.getDiagram().getSelectedElements()) {
			if (selected != pool && selected instanceof DiagramNode) {
				shapes.add((DiagramNode) selected);
			}
		}
		if (!menu.canEdit() || shapes.isEmpty()) {
			return;
		}
		CompoundEdit edit = new CompoundEdit();
		edit.addCommand(new CreateCommand(pool, 6, "Form Sub-Process", 0));
		edit.start(0);
		int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
		for (DiagramNode shape : shapes) {
			left = Math.min(left, shape.getX());
			top = Math.min(top, shape.getY());
			right = Math.max(right, shape.getX() + shape.getWidth());
			bottom = Math.max(bottom, shape.getY() + shape.getHeight());
		}
		DiagramNode subProcess = pool.getDiagram().createShape("BPSubProcess");
		subProcess.setBounds(left - MARGIN, top - MARGIN, right - left + 2 * MARGIN, bottom - top + 2 * MARGIN);
		ModelElement3 model = pool.getModelElement();
		if (model != null) {
			ModelElement3 subModel = model.getModelRepository().createElement("BPSubProcess", "Sub-Process");
			model.addChild(subModel);
			subProcess.setModelElement(subModel);
		}
		pool.addChildShape(subProcess);
		subProcess.setRemoved(true);
		UndoManager2.getCurrent().remember(new DiagramElementChange(subProcess, "removed", boolean.class));
		subProcess.setRemoved(false);
		place(subProcess, shapes);
		edit.end();
	}

	/** Puts the shapes into the sub-process. */
	protected void place(DiagramNode subProcess, List<DiagramNode> shapes) {
		for (DiagramNode shape : shapes) {
			if (shape.getParent() != null) {
				shape.getParent().removeChildShape(shape);
			}
			subProcess.addChildShape(shape);
		}
	}
}
