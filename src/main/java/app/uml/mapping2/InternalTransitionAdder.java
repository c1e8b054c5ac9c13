/*
 * Callback that puts a transition into a region's element collection when the context runs it,
 * unless the transition is not region-internal and already has an end.
 */
package app.uml.mapping2;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.model.CompositeElement2;
import app.model.RegionElement;

class InternalTransitionAdder implements ContextCallback
{
	private final RegionElement region;
	private final CompositeElement2 transition;
	private final boolean regionInternal;

	public InternalTransitionAdder(RegionElement region, CompositeElement2 transition, boolean internal)
	{
		this.region = region;
		this.transition = transition;
		this.regionInternal = internal;
	}

	public void handle(DiagramContext context)
	{
		// Example: a non-internal transition with only a source is skipped, while one with neither
		// end, or any internal one, is added.
		if (!regionInternal && (transition.getSource() != null || transition.getTarget() != null))
			return;
		
		region.getOrCreateElements(true).addMetaModelElement(transition);
	}
}
