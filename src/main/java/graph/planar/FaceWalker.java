/*
 * Builds a node order by taking ring items of the embedding from a work queue, starting at its
 * root. A primary item adds its node to the output list. Any other item is entered in a WalkState,
 * the inherited NodeOrderer orders the graph into a scratch list, and the ring items of those
 * nodes are queued. The WalkState is prepared and started before the loop and finished, released
 * and closed after it.
 */
package graph.planar;

import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.layout.planar.NodeOrderer;
import app.util.GraphMarker;
import app.ring.Embedding;
import app.ring.RingEdge;

public class FaceWalker extends NodeOrderer {
	private Graph graph;
	private Embedding faces;
	private WalkState state;

	public FaceWalker(Graph graph, Embedding faces) {
		this.graph = graph;
		this.faces = faces;
	}

	public void order(ElementList ae1) {
		WalkState o1 = new WalkState(graph, faces);
		o1.prepare();
		o1.start();
		LinkedCollection queue = new LinkedCollection();
		ElementList ae2 = new ElementList();
		GraphMarker marker = new GraphMarker(graph);
		o1.beginFace();
		queue.push(faces.root());
		while (!queue.isEmpty()) {
			RingEdge item = (RingEdge) queue.removeFirstValue();
			if (item.isPrimary()) {
				ae1.addLast(item.node());
				continue;
			}
			o1.enter(item);

			marker.begin();
			ae2.clear();
			setGraph(graph);
			super.order(ae2);
			ElementCursor ad1 = ae2.newCursor();

			// Walk the ordered nodes from the back and queue their ring items.
			ad1.toLast();
			while (ad1.hasNext()) {
				queue.push(faces.itemOf(ad1.getElement()));
				ad1.retreat();
			}
			marker.end();
			o1.leave(item);
		}
		o1.finish();
		o1.release();
		o1.close();
	}

}
