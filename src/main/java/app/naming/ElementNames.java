package app.naming;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.Attribute2;
import app.model.ModelElement3;
import app.model.ModelParent;

/**
 * The names elements are shown by in messages and links.
 */
public final class ElementNames {

	private ElementNames() {
	}

	/**
	 * The name of a model element, diagram or shape, or of what an attribute stands for; empty for
	 * anything else.
	 */
	public static String getName(Object element) {
		String name = null;
		if (element instanceof ModelElement3) {
			name = ((ModelElement3) element).getName();
		} else if (element instanceof Diagram2) {
			name = ((Diagram2) element).getName();
		} else if (element instanceof DiagramElement) {
			name = ((DiagramElement) element).getName();
		} else if (element instanceof Attribute2) {
			name = ((Attribute2) element).getDisplayName();
		}
		return name == null ? "" : name;
	}

	/** The model element's name after those of the elements that hold it, joined by dots. */
	public static String getQualifiedName(ModelElement3 element) {
		StringBuilder name = new StringBuilder(getName(element));
		ModelParent parent = element == null ? null : element.getParent();
		while (parent instanceof ModelElement3) {
			name.insert(0, getName(parent) + ".");
			parent = ((ModelElement3) parent).getParent();
		}
		return name.toString();
	}
}
