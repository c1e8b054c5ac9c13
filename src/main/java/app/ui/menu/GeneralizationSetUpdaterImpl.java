/*
 * Updater that turns each remove-then-add pair into one link record on a LinkBatchUndo. removeFrom
 * remembers the old container; addTo records a link from it to the new container and then forgets
 * it.
 */
package app.ui.menu;

import app.model.Generalization;
import app.model.MetaModelElementContainer;
import app.undo3.LinkBatchUndo;

class GeneralizationSetUpdaterImpl implements GeneralizationSetUpdater {
	final GeneralizationSetSupport owner;
	private LinkBatchUndo updater;
	private MetaModelElementContainer currentContainer;

	GeneralizationSetUpdaterImpl(GeneralizationSetSupport owner, LinkBatchUndo updater) {
		this.owner = owner;
		this.updater = updater;
	}

	public void addTo(MetaModelElementContainer toContainer, Generalization g) {
		// If no removeFrom call came first, the link's source container is null.
		updater.addLink(currentContainer, toContainer, g);
		// Clearing keeps one move's source container from carrying over into the next move.
		currentContainer = null;
	}

	public void removeFrom(MetaModelElementContainer container, Generalization generalization) {
		currentContainer = container;
	}

}
