/*
 * Lets interaction overview export also accept fork, merge and join node shapes.
 */
package app.export.handler;

public class InteractionOverviewHandler extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] {"ForkNode", "MergeNode", "JoinNode"};
	}

}
