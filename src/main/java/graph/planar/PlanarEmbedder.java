/*
 * Prepares a subdivision's graph and runs the inherited planar layout on it with a FaceWalker node
 * order. Self-loops and then parallel edges are hidden and collected first. After layout, every
 * edge the LayoutHost marked gets its flag set in the SubdivisionData, with the host's value
 * copied over. pendingEdges then holds the hidden loops, the parallel edges and the layouter's
 * hidden edges, and getEdges and build expose this through SubgraphAlgorithm.
 */
package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout.planar.LayoutHost;
import app.layout.planar.PlanarLayouter;

public class PlanarEmbedder extends PlanarLayouter implements
		SubgraphAlgorithm {
	private EdgeList pendingEdges = new EdgeList();

	public EdgeList getPendingEdges() {
		return pendingEdges;
	}

	private Graph graph2;

	public EdgeList getEdges() {
		return getPendingEdges();
	}

	public void build(SubdivisionData data) {
		embed(data);
	}

	public void embed(SubdivisionData data) {
		graph2 = data.getGraph();
		LayoutHost layoutHost = new LayoutHost(graph2);
		// Cleared on each call, so the list reflects only the latest embedding.
		pendingEdges.clear();
		removeLoops();
		mergeDuplicateEdges();
		nodeOrderer = new FaceWalker(data.getGraph(), data.getPartition());
		layout(layoutHost);
		EdgeIterator it = graph2.edgeIterator();
		while (it.hasNext()) {
			Edge edge = it.current();
			if (layoutHost.isMarked(edge)) {
				data.setFlag(edge, true);
				// The host mark is reset once its flag and value have been copied into data.
				layoutHost.setMarked(edge, false);
				data.setValue(edge, layoutHost.getValue(edge));
			}
			it.advance();
		}
		pendingEdges.addAll(getHiddenEdges());
		layoutHost.dispose();
	}

	// Takes self-loops out of the graph and keeps them in the pending list.
	private void removeLoops() {
		EdgeIterator it = graph2.edgeIterator();
		while (it.hasNext()) {
			if (it.current().isLoop()) {
				pendingEdges.append(it.current());
				graph2.hideEdge(it.current());
			}
			it.advance();
		}
	}

	// Takes parallel edges out of the graph and keeps them in the pending list.
	private void mergeDuplicateEdges() {
		MapAccessor firstEdgeTo = graph2.newMapAccessor();
		ElementCursor nodes = graph2.nodes();
		while (nodes.hasNext()) {
			Node2 node = nodes.getElement();
			EdgeIterator edges = node.incidentEdges();
			while (edges.hasNext()) {
				Edge edge = edges.current();
				Node2 neighbour = edge.otherEnd(node);
				Edge firstEdge = (Edge) firstEdgeTo.getObject(neighbour);
				// For a node u with edges e1 and e2 to v and e3 to w, e1 is stored for v, e2 is
				// hidden as a duplicate and e3 is stored for w.
				if (firstEdge != edge) {
					if (firstEdge == null) {
						firstEdgeTo.setObject(neighbour, edge);
					} else {
						pendingEdges.append(edge);
						graph2.hideEdge(edge);
					}
				}
				edges.advance();
			}
			// The entries for this node's neighbours are reset, so the next node starts from an
			// empty map.
			EdgeIterator resetEdges = node.incidentEdges();
			while (resetEdges.hasNext()) {
				firstEdgeTo.setObject(resetEdges.current().otherEnd(node), null);
				resetEdges.advance();
			}
			nodes.advance();
		}
		graph2.setMap(firstEdgeTo);
	}
}
