/*
 * Instance-specification handler that also turns on forced linking whenever a builder whose node
 * is named "edges" is added.
 */
package app.interactions;

import app.diagram12.DiagramElementBuilder;
import app.uml.mapping2.InstanceSpecificationHandler;

public class EdgeContainerElement extends InstanceSpecificationHandler {

	public EdgeContainerElement() {
		super();
	}

	@Override
	protected void onHandlerAdded(DiagramElementBuilder builder) {
		super.onHandlerAdded(builder);
		if (builder.getNode().getName().equals("edges")) {
			setForceLink(true);
		}
	}
}
