package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.MetaModelElementContainer;
import app.undo3.ModelChangeBatch;
import app.undo4.UndoManager2;

/**
 * A set chosen in the Generalization Set submenu: the menu's generalization joins it, or, for
 * Unspecified, leaves its set; one undo step.
 */
class ChangeGeneralizationSetListener implements ActionListener {
	final GeneralizationSetSupport owner;
	private final GeneralizationSet set;

	ChangeGeneralizationSetListener(GeneralizationSetSupport owner, GeneralizationSet set) {
		this.owner = owner;
		this.set = set;
	}

	public void actionPerformed(ActionEvent event) {
		if (!owner.canModifyAll()) {
			return;
		}
		Generalization generalization = (Generalization) owner.element.getModelElement();
		ModelChangeBatch batch = new ModelChangeBatch();
		if (set != null) {
			owner.addGeneralization(new DelegatingUpdater(owner, batch), generalization, set.getContainer());
		} else if (generalization.getContainingGeneralizationSet() != null) {
			GeneralizationSet current = generalization.getContainingGeneralizationSet();
			MetaModelElementContainer container = current.getContainer();
			batch.addForwardLink(container, generalization);
			container.removeMetaModelElement(generalization);
			if (container.isMetaModelElementEmpty()) {
				current.setContainer(null);
				batch.addReconnect(current, container);
			}
		}
		batch.prepare();
		if (!batch.isEmpty()) {
			UndoManager2.getInstance().remember(batch);
		}
	}
}
