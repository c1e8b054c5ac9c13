/*
 * Callback pair through which GeneralizationSetSupport reports each step of moving a
 * generalization between set containers.
 */
package app.ui.menu;

import app.model.Generalization;
import app.model.MetaModelElementContainer;

interface GeneralizationSetUpdater {
	void removeFrom(MetaModelElementContainer container, Generalization generalization);
	void addTo(MetaModelElementContainer container, Generalization generalization);
}
