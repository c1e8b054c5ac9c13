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

/**
 * Runs the planar layouter with a face-walking node order; self-loops and parallel edges are
 * hidden first and reported afterwards through getPendingEdges.
 */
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

	public void embed(SubdivisionData b1) {
		graph2 = b1.getGraph();
		LayoutHost ai1 = new LayoutHost(graph2);
		// Cleared per call so edges hidden by an earlier embed are not reported twice.
		pendingEdges.clear();
		removeLoops();
		// Loops go first so the duplicate scan only sees edges with two distinct ends.
		mergeDuplicateEdges();
		nodeOrderer = new FaceWalker(b1.getGraph(), b1.getPartition());
		layout(ai1);
		EdgeIterator l1 = graph2.edgeIterator();
		while (l1.hasNext()) {
			Edge k1 = l1.current();
			// Marks set by the layout are copied to the listener and then cleared, leaving the
			// host with no marked edges.
			if (ai1.isMarked(k1)) {
				b1.setFlag(k1, true);
				ai1.setMarked(k1, false);
				b1.setValue(k1, ai1.getValue(k1));
			}
			l1.advance();
		}
		// Edges the layouter hid are added after the loops and duplicates, so the list holds all
		// three groups.
		pendingEdges.addAll(getHiddenEdges());
		ai1.dispose();
	}

	// Takes self-loops out of the graph and keeps them in the pending list.
	private void removeLoops() {
		EdgeIterator l1 = graph2.edgeIterator();
		while (l1.hasNext()) {
			if (l1.current().isLoop()) {
				pendingEdges.append(l1.current());
				graph2.hideEdge(l1.current());
			}
			l1.advance();
		}
	}

	// Takes parallel edges out of the graph and keeps them in the pending list.
	private void mergeDuplicateEdges() {
		MapAccessor ag1 = graph2.newMapAccessor();
		ElementCursor ad1 = graph2.nodes();
		// For each node the map holds, per neighbour, the first edge seen to it; any later edge to
		// the same neighbour is hidden as a duplicate.
		while (ad1.hasNext()) {
			Node2 w1 = ad1.getElement();
			EdgeIterator l1 = w1.incidentEdges();
			while (l1.hasNext()) {
				Edge k1 = l1.current();
				Node2 w2 = k1.otherEnd(w1);
				Edge k2 = (Edge) ag1.getObject(w2);
				// An edge seen again from its own first entry is skipped, not treated as a
				// duplicate.
				if (k2 != k1) {
					if (k2 == null) {
						ag1.setObject(w2, k1);
					} else {
						pendingEdges.append(k1);
						graph2.hideEdge(k1);
					}
				}
				l1.advance();
			}
			// The neighbour entries are reset so the next node starts with an empty map.
			EdgeIterator l2 = w1.incidentEdges();
			while (l2.hasNext()) {
				ag1.setObject(l2.current().otherEnd(w1), null);
				l2.advance();
			}
			ad1.advance();
		}
		graph2.setMap(ag1);
	}
}
