/*
 * Wraps a TypeNode for export and marks it orphaned when the node has no model element, or its
 * element has no repository.
 */
package app.layout.model;

import app.model.ModelElement3;
import model.node.TypeNode;

public class TargetEntry extends EntryContainer {

	private TypeNode target;
	public boolean orphaned;


	public TypeNode getTarget() {
		return target;
	}

	public TypeNode getEntries() {
		return getTarget();
	}

	public void setTarget(TypeNode _target) {
		target = _target;

		ModelElement3 uie = _target.getModelElement();
		// The orphaned flag is worked out only here, when the target is set.
		setOrphaned(uie == null || uie.getModelRepository() == null);
	}

	private void setOrphaned(boolean orph) {
		this.orphaned = orph;
	}

	public boolean isOrphaned() {
		return orphaned;
	}

}
