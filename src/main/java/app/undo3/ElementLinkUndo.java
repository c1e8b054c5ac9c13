/*
 * Undo record that alternates between adding a generalization to a container and removing it. The
 * first apply adds it. An optional generalization set is undeleted and attached alongside the add,
 * and detached and deleted alongside the removal.
 */
package app.undo3;

import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.MetaModelElementContainer;
import app.undo.ModelUndoBase;

public class ElementLinkUndo extends ModelUndoBase {
	private MetaModelElementContainer source;
	private Generalization link;
	private boolean forward = true;
	private GeneralizationSet optionalElement;

	public ElementLinkUndo(MetaModelElementContainer source, Generalization link) {
		this.source = source;
		this.link = link;
	}
	
	public void clear() {
		link = null;
		source = null;
		optionalElement = null;
	}

	public void apply() {
		if (forward) {
			source.addGeneralization(link);
			if (optionalElement != null) {
				optionalElement.undelete(null);
				optionalElement.setContainer(source);
			}
		} else {
			source.removeMetaModelElement(link);
			if (optionalElement != null) {
				// The set is detached from its container before it is deleted, which is the
				// reverse of the attach order.
				optionalElement.setContainer(null);
				optionalElement.delete(null);
			}
		}
		forward = !forward;
	}
	
	// ElementLinkUndo
	public void setOptionalElement(GeneralizationSet element) {
		optionalElement = element;
	}

}
