package app.undoable;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.undo.ChangeEvent2;

/**
 * The undo record of a diagram that was added to its project's diagrams or is about to be
 * removed from them, taken before the removal: undoing a removal puts the diagram back, undoing
 * an addition takes it out again; redo makes the change once more.
 */
public class ElementDeleteUndo extends ChangeEvent2 {

	private final Diagram2 diagram;
	private final DiagramModel2 container;

	public ElementDeleteUndo(Diagram2 diagram, boolean added) {
		super(null, added);
		this.diagram = diagram;
		this.container = diagram.getContainer();
	}

	@Override
	protected void apply(boolean present) {
		if (container == null) {
			return;
		}
		if (present) {
			container.addDiagram(diagram);
		} else {
			container.removeDiagram(diagram);
		}
	}

	@Override
	public Object getValue() {
		return diagram;
	}
}
