/*
 * Editor context for the description binding: it supplies the current actor and that actor's
 * repository, and returns null for the diagram, the diagram element and the selected items.
 */
package app.actor.table;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.editor.ui.ElementContextBase;
import app.model.ModelElement4;
import app.model.ModelRepository2;

class ElementRepositoryContext extends ElementContextBase {
	final ActorListPanel owner;

	ElementRepositoryContext(ActorListPanel owner) {
		this.owner = owner;
	}

	@Override
	public Diagram2 getDiagram() {
		return null;
	}

	@Override
	public ModelElement4 getElement() {
		return owner.element;
	}

	@Override
	public Object[] getSelectedItems() {
		return null;
	}

	@Override
	public DiagramElement getDiagramElement() {
		return null;
	}

	@Override
	public ModelRepository2 getRepository() {
		// Reads the repository from the current actor, so it needs an actor to be set.
		return owner.element.getModelRepository();
	}
}
