/*
 * Gathers, for one diagram page, the flow nodes that sit directly on the page rather than inside a
 * container, the sequence connections attached to them, and the page's pools. It then decides
 * whether the page needs a generated process id. The constructor does all the work and exposes the
 * results as final fields, which XpdlExporter reads when it writes synthetic pools and workflow
 * processes.
 */
package app.welbevo.writer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.SequenceConnection;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.welbevo.export.ColorPalette;

class ProcessGraph {
	public final String processId;
	public final ModelElement3[] activityNodes;
	public final ModelElement3[] transitions;
	public final ModelElement3[] pools;


	public ProcessGraph( Diagram2 page ) {
		// Only these six flow-node model types count as activity nodes; other elements on the page
		// are ignored here.
		Collection modelTypes = new HashSet();
		modelTypes.add( "BPStartEvent" );
		modelTypes.add( "BPIntermediateEvent" );
		modelTypes.add( "BPEndEvent" );
		modelTypes.add( "BPTask" );
		modelTypes.add( "BPSubProcess" );
		modelTypes.add( "BPGateway" );
		Collection temp1 = new ArrayList();
		Collection temp2 = new ArrayList();
		DiagramNode[] nodes = page.getNodes();
		int nodeCount = (nodes == null) ? 0 : nodes.length;

		for (int nodeIndex = 0; nodeIndex < nodeCount; ++nodeIndex) {
			DiagramNode node = nodes[nodeIndex];
			// Nodes with a container are skipped, so only top-level nodes are gathered.
			if (node.getContainer() == null) {
				ModelElement3 element = node.getModelElement();
				if (element != null && modelTypes.contains( element.getModelType() )) {
					temp1.add( element );
					if (element instanceof Classifier) {
						Relationship2[] relationships = ((Classifier) element).toFromRelationshipArray();
						int relationshipCount = (relationships == null) ? 0 : relationships.length;

						for (int relationshipIndex = 0; relationshipIndex < relationshipCount; ++relationshipIndex) {
							Relationship2 relationship = relationships[relationshipIndex];
							// ArrayList.contains keeps each connection once, even when both of its
							// ends are top-level nodes and both list it.
							if (relationship instanceof SequenceConnection && !temp2.contains( relationship )) {
								temp2.add( relationship );
							}
						}
					}
				}
			}
		}

		int activityCount = temp1.size();
		int transitionCount = temp2.size();
		this.activityNodes = new ModelElement3[activityCount];
		temp1.toArray( this.activityNodes );
		this.transitions = new ModelElement3[transitionCount];
		temp2.toArray( this.transitions );
		this.pools = ColorPalette.collectElements( new Diagram2[] { page }, new String[] { "BPPool" } );
		// no generated process when the page has pools and no top-level flow nodes
		if (this.activityNodes.length > 0 || this.transitions.length > 0 || this.pools.length == 0) {
			// Example: page id D1 gives D1_pool_process, which matches the synthetic pool id
			// D1_pool that XpdlExporter.writePools writes.
			this.processId = page.getId() + "_pool" + "_process";
		} else {
			this.processId = null;
		}
	}
}
