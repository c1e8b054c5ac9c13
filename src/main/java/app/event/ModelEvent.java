package app.event;

import java.util.IdentityHashMap;
import java.util.Map;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.undo.ModelUndoBase;

/**
 * The undo record of which elements of a diagram are shown. It is made before the elements are
 * hidden or shown again and keeps each element's visible flag from then: undo keeps the flags the
 * elements have now and puts the old ones back, redo puts the kept ones back.
 */
public class ModelEvent extends ModelUndoBase {

	private final Diagram2 diagram;
	private Map<DiagramElement, Boolean> visible;

	public ModelEvent(Diagram2 diagram) {
		this.diagram = diagram;
		this.visible = read();
	}

	private Map<DiagramElement, Boolean> read() {
		Map<DiagramElement, Boolean> flags = new IdentityHashMap<DiagramElement, Boolean>();
		DiagramElement[] elements = diagram.getAllElements();
		if (elements != null) {
			for (DiagramElement element : elements) {
				flags.put(element, Boolean.valueOf(element.isVisible()));
			}
		}
		return flags;
	}

	/** Swaps the kept flags with the elements' current ones, so undo and redo are the same move. */
	public void apply() {
		Map<DiagramElement, Boolean> current = read();
		for (Map.Entry<DiagramElement, Boolean> kept : visible.entrySet()) {
			diagram.setElementVisible(kept.getKey(), kept.getValue().booleanValue());
		}
		visible = current;
	}

	public void clear() {
		visible.clear();
	}
}
