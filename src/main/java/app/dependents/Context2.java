package app.dependents;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.view.DiagramNode;

/**
 * The model elements that an editor page or chooser already holds and so must not offer again.
 * Pages of one specification window share one instance; choosers ask it whether an element, or an
 * element id, is taken.
 */
public class Context2 extends ArrayList<ModelElement3> {

	private static final long serialVersionUID = 1L;
	/** The shape whose element the pages edit, where a diagram opened them. */
	private transient DiagramNode editor;

	public void setEditor(DiagramNode editor) {
		this.editor = editor;
	}

	/** The shape whose element the pages edit; null where no diagram opened them. */
	public DiagramNode getEditor() {
		return editor;
	}

	/** True for an element held here, or for the id of one. */
	@Override
	public boolean contains(Object o) {
		if (super.contains(o)) {
			return true;
		}
		if (o instanceof String) {
			for (ModelElement3 element : this) {
				if (element != null && o.equals(element.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	/** True when the element is taken here and may not be chosen again. */
	public boolean excludes(ModelElement4 element) {
		return element != null && (contains(element) || contains(element.getId()));
	}
}
