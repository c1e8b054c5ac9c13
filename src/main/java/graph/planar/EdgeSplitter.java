/*
 * Replaces each active edge whose endpoints' partition tree nodes have different parents by a
 * chain of new edges, one for each tree step on the path between them. collectSplittable
 * partitions all nodes, tries every edge from a snapshot array, sorts all nodes, and returns the
 * original edges that were split. Each chain becomes the original edge's edge list. Every piece's
 * next link points to the original, and prev links join consecutive pieces. The chain's end pieces
 * then replace the original at its endpoints, and the original and its representative are removed.
 */
package graph.planar;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.tree9.SpanningTree;
import app.tree9.TreeUtils;
import app.tree9.VertexNode;

/**
 * Detects edges whose endpoints lie in different parts of the partition
 * tree and splits them along the tree path between their endpoints.
 *
 */
public class EdgeSplitter {

	private SubdivisionData context;
	private Graph primal;
	private SpanningTree embedding;

	public EdgeSplitter(SubdivisionData context) {
		this.context = context;
		this.primal = this.context.getGraph();
		this.embedding = this.context.getPartition();
	}

	public static EdgeList collectFaces(SubdivisionData context) {
		return new EdgeSplitter( context ).collectSplittable();
	}

	public EdgeList collectSplittable() {
		EdgeList result = new EdgeList();
		context.partitionAllNodes();

		Edge edges[] = primal.edgeArray();
		for ( int i = 0; i < edges.length; i++ ) {
			if (splitEdge( edges[ i ] ) != null ) {
				result.add( edges[ i ] );
			}
		}

		context.sortAllNodes();
		return result;
	}

	public EdgeList splitEdge( Edge edge ) {
		if ( ! primal.isActive( edge ) ) return null;

		Edge rep;
		// For a mapped edge, its representative is the one split.
		if ( context.isMapped( edge ) ) {
			edge = context.getRepresentative( edge );
		}
		rep = context.getRepresentative( edge );

		Edge previous = null;
		Edge result_edge = null;
		VertexNode dual;

		VertexNode nodeA = embedding.getNode( edge.source() );
		VertexNode nodeB = embedding.getNode( edge.target() );

		if ( TreeUtils.haveSameParent( nodeA, nodeB ) ) {
			return null;
		}

		LinkedCollection stack = new LinkedCollection();
		EdgeList result = new EdgeList();
		context.setEdgeList( edge, result );

		// Climbs B's side to A's depth, pushing the nodes it passes. For example, with A at depth
		// 2 and B at depth 4, two nodes are pushed and nodeB ends at depth 2.
		while ( nodeB.getDepth() > nodeA.getDepth() ) {
			stack.push( nodeB );
			nodeB = (VertexNode) nodeB.getParent();
		}

		// Each step adds a piece from nodeA up to its parent. nodeB also climbs while the depths
		// are equal, so both sides rise until they share a parent.
		while ( ! TreeUtils.haveSameParent( nodeA, nodeB ) ) {
			dual = (VertexNode) nodeA.getParent();

			result_edge = primal.addEdge( nodeA.getVertex(), dual.getVertex() );
			context.splitEdge( result_edge );
			ListNode handle = result.addLast( result_edge );
			context.setHalfEdge( result_edge, handle );
			context.setNext( result_edge, edge );

			if ( previous != null ) {
				context.setPrev( previous, result_edge );
			}

			if ( nodeA.getDepth() == nodeB.getDepth() ) {
				stack.push( nodeB );
				nodeB = (VertexNode) nodeB.getParent();
			}

			previous = result_edge;
			nodeA = dual;
		}

		// nodeB is pushed last so that the downward chain starts with the step from the final node
		// on A's side to nodeB.
		stack.push( nodeB );

		Edge previous2 = null;
		while ( ! stack.isEmpty() ) {
			dual = (VertexNode) stack.removeFirstValue();

			result_edge = primal.addEdge( nodeA.getVertex(), dual.getVertex() );
			context.splitEdge( result_edge );
			ListNode handle = result.addLast( result_edge );
			context.setHalfEdge( result_edge, handle );
			context.setNext( result_edge, edge );
			context.setPrev( result_edge, previous2 );

			// Only the first downward piece is linked from the last upward piece.
			if ( previous != null && previous2 == null ) {
				context.setPrev( previous, result_edge );
			}

			previous2 = result_edge;
			previous = result_edge;
			nodeA = dual;
		}

		if ( context.getEmbedding() != null ) {
			context.getEmbedding().fireEdgeSplit( edge, result.toEdgeArray() );
		}

		// Replace the original edges at their endpoints
		context.replaceInnerEdge( edge.source(), edge, result.first() );
		// The target end is swapped using the representatives, matching how the halves sit at the
		// target.
		context.replaceInnerEdge( edge.target(), rep, context.getRepresentative( result.last() ) );

		primal.removeEdge( edge );
		primal.removeEdge( rep );

		return result;
	}

}
