/*
 * Contract for deciding separately whether a model element and an ElementInfo are accepted.
 */
package ui.modeltree;

import app.usecase.ElementInfo;
import app.model.ModelElement4;

public interface ElementFilter {
	boolean acceptsModel(ModelElement4 element);
	boolean acceptsElement(ElementInfo userStory);
}
