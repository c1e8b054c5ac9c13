package app.layout;

import java.util.Iterator;

import app.model.ModelNode;
import app.model.ModelElement3;

/**
 * One item of a wireframe's item tree: the shape it stands for, its parent and child items, and
 * the figures drawn in it.
 */
public interface ElementPair {

	ModelNode getElement();

	ElementPair getParent();

	/** The name of the shape the item stands for, or null. */
	default String getName() {
		return getElement() == null ? null : getElement().getName();
	}

	default ElementPair getParentPair() {
		return getParent();
	}

	/** The child items (ElementPair). */
	Iterator childIterator();

	/** The figures (Figure) of this item. */
	Iterator figureIterator();

	/** The diagram the item's figures stand on, or null when it has none. */
	default app.diagram.Diagram2 getDiagram() {
		for (Iterator i = figureIterator(); i != null && i.hasNext();) {
			Object next = i.next();
			if (next instanceof Figure) {
				return ((Figure) next).getDiagram();
			}
		}
		return null;
	}

	/** The diagrams of the type of the diagram the item stands on, or null when it stands on none. */
	default app.diagram.Diagram3 getDiagramGroup() {
		app.diagram.Diagram2 diagram = getDiagram();
		return diagram == null ? null : diagram.getDiagramManager().getDiagramGroup(diagram.getDiagramType());
	}

	/** The model element whose diagrams the item shows, where its shape stands for one; else null. */
	default app.model.DiagramOwner getOwner() {
		return getElement() instanceof app.model.DiagramOwner ? (app.model.DiagramOwner) getElement() : null;
	}

	/**
	 * The model element that a figure shows, or null. The two further arguments (whether to
	 * create a missing element, and its repository) are not used: nothing is created.
	 */
	static ModelElement3 resolveModelObject(Figure figure, boolean create, Object repository) {
		return figure == null ? null : figure.getModelElement();
	}

	static ModelElement3 resolveModel(Figure figure, boolean create, Object repository) {
		return resolveModelObject(figure, create, repository);
	}
}
