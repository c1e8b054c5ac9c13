package hierarchic.labeling;

import geometry.BoundingRect;
import geometry.NodeProvider;
import app.graph.Node2;
import app.layout4.Label;

/**
 * Wraps a node of the conflict graph so that the bounds of its candidate label
 * can be handed to <em>Sorter</em>.
 * 
 * @see EdgeConnector
 */
class ConflictNode implements NodeProvider {

	Node2 node;

	private final LabelingAlgorithm labeling;

	ConflictNode(LabelingAlgorithm alg, Node2 vertex) {
		labeling = alg;
		node = vertex;
	}

	public BoundingRect getBounds() {
		// Looked up on each call, so it follows the label currently stored for the node.
		return ((Label) labeling.nodeLabels.getObject(node)).getLayout();
	}

	Node2 getNode() {
		return node;
	}

}
