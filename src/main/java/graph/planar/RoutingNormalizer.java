/*
 * Keeps edge endpoints on leaves of the partition tree and marks routed pieces. normalizeEdges
 * replaces every edge with an endpoint on a non-leaf tree node by an internal edge to the first
 * leaf below that node, records the old-to-new link with setDirectedTarget, and removes the old
 * edge. It loops over a snapshot array, so edges it adds are not visited. reorderEdges uses those
 * links to mark, in each target's edge list, the pieces outside the segment between the original
 * endpoints. For an edge with an opposed list it does this for that list's last and first entries.
 */
package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node2;
import app.tree9.SpanningTree;
import app.tree9.TreeUtils;
import app.tree9.VertexNode;

/**
 * Provides functions to normalize the routing of edges by re-routing
 * edges whose endpoints are not leaves of the partition tree to the
 * first leaf below them.
 *
 */
public class RoutingNormalizer {

	public static void normalizeEdges(SubdivisionData context) {
		Graph graph = context.getGraph();
		SpanningTree tree = context.getPartition();
		Edge[] edges = graph.edgeArray();

		for ( int i = 0; i < edges.length; i++ ) {
			// Set to 1 when either endpoint is moved. An edge with both endpoints already on
			// leaves is left unchanged.
			int changed = 0;
			Edge edge = edges[ i ];
			Node2 source = edge.source();
			Node2 target = edge.target();
			VertexNode sourceNode = tree.getNode( source );
			VertexNode targetNode = tree.getNode( target );

			if (! sourceNode.isLeaf() ) {
				source = ((VertexNode) TreeUtils.findFirstLeaf( sourceNode ) ).getVertex();
				changed = 1;
			}
			if (! targetNode.isLeaf() ) {
				target = ((VertexNode) TreeUtils.findFirstLeaf( targetNode )).getVertex();
				changed = 1;
			}

			if ( changed != 0 ) {
				Edge newEdge = graph.addEdge( source, target );
				context.setInternal( newEdge );
				context.setDirectedTarget( edge, newEdge );
				graph.removeEdge( edge );
			}			
		}
	}

	public static void reorderEdges(SubdivisionData context, EdgeList edges) {
		Edge edge;
		EdgeList opposedList;

		for ( EdgeIterator it = edges.iterator(); it.hasNext(); ) {
			edge = it.current();

			// The last entry of the opposed list is taken as first and the first entry as last,
			// and each is handled only if it has a directed target.
			if ( ( opposedList = context.getOpposedList( edge ) ) != null ) {
				Edge first = (Edge) opposedList.peekLast();
				Edge firstTarget = context.getDirectedTarget( first );
				if ( firstTarget != null ) {
					RoutingNormalizer.reorderSegment( 
						context,
						context.getEdgeList( firstTarget ),
						first.source(),
						first.target()
					);
				}

				Edge last = (Edge) opposedList.peekFirst();
				Edge lastTarget = context.getDirectedTarget( last );
				if ( lastTarget != null ) {
					RoutingNormalizer.reorderSegment( 
						context,
						context.getEdgeList( lastTarget ),
						last.source(),
						last.target()
					);
				}
			}
			else {
				Edge target = context.getDirectedTarget( edge );
				if ( target != null ) {
					RoutingNormalizer.reorderSegment( 
						context,
						context.getEdgeList( target ), 
						edge.source(), 
						edge.target() 
					);
				}
			}

			it.next();
		}
	}

	/**
	 * Marks as visited the edges before the first one leaving from, leaves edges unmarked up to
	 * the first one leaving to, and marks that edge and every edge after it. For sources [x, from,
	 * y, to, z], the edges from x, to and z are marked. If to never appears, nothing after from is
	 * marked.
	 */
	private static void reorderSegment(
		SubdivisionData context, 
		EdgeList edges, 
		Node2 from, 
		Node2 to
	) {
		Edge edge;
		EdgeIterator it = edges.iterator();

		while ( it.hasNext() && ( (edge = it.current()).source() != from ) ) {
			context.setVisited( edge );
			it.next();
		}
		while ( it.hasNext() && ( edge = it.current() ).source() != to ) {
			it.next();
		}
		while ( it.hasNext() ) {
			edge = it.current();
			context.setVisited( edge );
			it.next();
		}
	}


}
