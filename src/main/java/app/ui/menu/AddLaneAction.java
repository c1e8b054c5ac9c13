package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import java.util.Iterator;

import app.command.CreateCommand;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.shapes.LaneElement;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * Adds a lane to the pool, as one undo step: under its lowest lane, as high as that one, the pool
 * growing to hold it; where the pool has no lane yet, over the whole pool beside its header. The
 * lane shows a new lane of the pool's model element.
 */
class AddLaneAction extends ActionBase {
	/** The width of the pool's header, where its name stands. */
	static final int HEADER = 30;

	final ChoreographyContainerMenu menu;

	AddLaneAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		if (!menu.canEdit()) {
			return;
		}
		DiagramElement pool = menu.element;
		CompoundEdit edit = new CompoundEdit();
		edit.addCommand(new CreateCommand(pool, 6, "Add Lane", 0));
		edit.start(0);
		DiagramNode last = null;
		for (Iterator it = pool.childIterator(); it != null && it.hasNext();) {
			Object child = it.next();
			if (child instanceof LaneElement && !((DiagramNode) child).isRemoved()
					&& (last == null || ((DiagramNode) child).getY() > last.getY())) {
				last = (DiagramNode) child;
			}
		}
		DiagramNode lane = pool.getDiagram().createShape("BPLane");
		int left = pool.getX() + HEADER;
		int width = pool.getWidth() - HEADER;
		if (last == null) {
			lane.setBounds(left, pool.getY(), width, pool.getHeight());
		} else {
			lane.setBounds(left, last.getY() + last.getHeight(), width, last.getHeight());
			UndoManager2.getCurrent().remember(new DiagramElementChange(pool, "height", int.class));
			pool.setHeight(pool.getHeight() + last.getHeight());
		}
		ModelElement3 model = pool.getModelElement();
		if (model != null) {
			ModelElement3 laneModel = model.getModelRepository().createElement("BPLane", "Lane");
			model.addChild(laneModel);
			lane.setModelElement(laneModel);
		}
		pool.addChildShape(lane);
		lane.setRemoved(true);
		UndoManager2.getCurrent().remember(new DiagramElementChange(lane, "removed", boolean.class));
		lane.setRemoved(false);
		edit.end();
	}
}
