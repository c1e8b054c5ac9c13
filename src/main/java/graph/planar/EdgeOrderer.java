/*
 * Rebuilds the edge orders that SubdivisionData keeps for each vertex of the partition tree.
 * reorderAllEdges partitions all nodes and then visits the tree in post order, so children are
 * handled before their parents. For each non-leaf tree node it rebuilds the outer list by walking
 * the face, and then reorders the inner list from the new outer list. rotateEdges must run after
 * reorderAroundNode because it reads the outer list that call has just written.
 */
package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node2;
import app.tree9.NodeVisitor;
import app.tree9.SpanningTree;
import app.tree9.TreeNode2;
import app.tree9.TreeTraversal;
import app.tree9.VertexNode;

/**
 * Reorders the outer and inner edge lists of the nodes in the partition
 * tree.
 *
 */
public class EdgeOrderer {

	private SubdivisionData context;
	private Graph primal;
	private SpanningTree embedding;

	public EdgeOrderer(SubdivisionData context) {
		this.context = context;
		this.primal = this.context.getGraph();
		this.embedding = this.context.getPartition();
	}

	public static void reorder(SubdivisionData context) {
		new EdgeOrderer( context ).reorderAllEdges();
	}

	public void reorderAllEdges() {
		this.context.partitionAllNodes();

		TreeTraversal.traversePostOrder(
			new EdgeReducer(),
			embedding
		);
	}

	/**
	 * Walks the face from the first outer edge until it returns to it, keeping each edge that
	 * leaves node. An edge that enters node is swapped for its representative without stepping,
	 * and the continue tests that representative again. The outer list must not be empty.
	 */
	public void reorderAroundNode( Node2 node ) {
		EdgeList outer = context.getOuterEdges( node );
		EdgeList result = new EdgeList();

		Edge edge;
		Edge partnerA = (Edge) outer.peekFirst();
		edge = context.walkFace( partnerA );
		result.append( partnerA );
		while ( partnerA != edge ) {
			if ( edge.target() == node ) {
				edge = context.getRepresentative( edge );
				continue;
			}
			if ( edge.source() == node ) {
				result.append( edge );
			}
			edge = context.walkFace( edge );
		}

		context.setOuterEdges( node, result );
	}

	/**
	 * Each outer edge's prev edge is moved to the front in outer order, using its representative
	 * when it ends at node. The other inner edges follow in their old order. For example, outer
	 * [o1, o2] with prev p1 and p2, and inner [a, p2, b, p1], gives [p1, p2, a, b].
	 */
	public void rotateEdges( Node2 node ) {
		EdgeList outer = context.getOuterEdges( node );
		EdgeList inner = context.getInnerEdges( node );
		EdgeList result = new EdgeList();

		EdgeIterator it;
		Edge edge;
		Edge prev;

		it = outer.iterator();
		while ( it.hasNext() ) {
			edge = it.current();
			prev = context.getPrev( edge );

			if ( node == prev.target() ){
				prev = context.getRepresentative( prev );
			}
			result.append( prev );
			inner.remove( prev );

			it.next();
		}

		result.addAll( inner );
		context.setInnerEdges( node, result );
	}

	private class EdgeReducer implements NodeVisitor {

		private EdgeReducer() {

		}

		public void visit(TreeNode2 node) {
			if (node.isLeaf()) {
				return;
			}

			EdgeOrderer.this.reorderAroundNode( ((VertexNode) node).getVertex() );
			EdgeOrderer.this.rotateEdges( ((VertexNode) node).getVertex() );
		}

	}


}
