/*
 * Hands both phases and the deferred-work query to an ActionReader that buildElement creates and
 * attaches the built element to, so resolveReferences and hasDeferredWork need buildElement to
 * have run first.
 */
package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.behavior.ActionReader;

class GenericStrategy implements ElementStrategy {
	private ActionReader delegate;

	public ModelElement3 buildElement(XmlElement st,
			ModelElement3 owner, ModelProperty ownerProperty,
			DiagramContext context, ActivityStateHandler owningBuilder) {
		delegate = new ActionReader();

		ModelElement3 me = delegate.buildAction(st, owner, ownerProperty,
				context);

		delegate.setElement(me);

		return me;
	}

	public void resolveReferences(DiagramContext context) {
		delegate.resolveReferences(context);
	}

	public boolean hasDeferredWork() {
		return delegate.hasDeferredWork();
	}
}
