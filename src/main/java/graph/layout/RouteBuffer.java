/*
 * A PortRecord with two port indices, four side counts and two node slots.
 */
package graph.layout;

import app.graph.Node2;
import app.layout4.NodeLayout;

class RouteBuffer extends PortRecord {

	int[] portIndices = new int[2];

	int[] sideCounts = new int[4];

	Node2[] edgeBuffer = new Node2[2];

	RouteBuffer(NodeLayout tr) {
		super(tr);
	}
}
