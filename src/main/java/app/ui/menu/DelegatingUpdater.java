/*
 * Updater that passes each membership change to a model change batch with the same container and
 * generalization. A removal is recorded as a forward link and an addition as a reverse link.
 */
package app.ui.menu;

import app.model.Generalization;
import app.model.MetaModelElementContainer;
import app.undo3.ModelChangeBatch;

class DelegatingUpdater implements GeneralizationSetUpdater	{
	final GeneralizationSetSupport owner;
	private ModelChangeBatch delegate;

	DelegatingUpdater(GeneralizationSetSupport owner, ModelChangeBatch delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	public void removeFrom(MetaModelElementContainer md, Generalization dt) {
		delegate.addForwardLink(md, dt);
	}

	public void addTo(MetaModelElementContainer md, Generalization dt) {
		delegate.addReverseLink(md, dt);
	}

}
