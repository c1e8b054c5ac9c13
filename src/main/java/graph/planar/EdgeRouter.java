/*
 * Inserts edges into the subdivision by routing each one along a path from a PathFinder and
 * building primal edge pieces step by step. routeEdges handles self-loops on their own. For other
 * edges it dispatches each path edge on its router mark: 0 opens a piece at the source, 2 crosses
 * a partner edge by splitting it at a new middle node, 3 and 4 pass through an owner node, and 1
 * closes the piece at the target. newEdgeA holds the open piece and pendingEdges the pieces
 * collected so far; a mark-0 step resets both, so a path must begin with one. With recordDual set,
 * every step except mark 0 also splits the face it crossed and hands the new faces back to the
 * PathFinder.
 */
package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.ListNode;
import app.graph.Node2;
import app.layout.planar.LayoutNode;
import app.tree9.SpanningTree;
import app.tree9.VertexNode;

/**
 * Provides routed edge insertion for the planar layout algorithm.
 */
public class EdgeRouter {

	private SubdivisionData context;
	private Graph primal;
	private SpanningTree embedding;

	private PathFinder router;

	// Routing state
	private Edge newEdgeA;
	private Edge newEdgeB;
	private Edge currentEdge;
	/**
	 * The static helpers turn this off. When it is off, routeEdges finishes and drops the
	 * PathFinder after each edge, so the next edge gets a fresh one.
	 */
	private boolean recordDual = true;
	private EdgeList pendingEdges;

	public EdgeRouter(SubdivisionData context) {
		this.context = context;
		this.primal = this.context.getGraph();
		this.embedding = this.context.getPartition();
	}

	/**
	 * When recordDual is on, routeEdges leaves the PathFinder open, so the caller must call flush
	 * afterwards.
	 */
	public void flush() {
		if ( router != null ) {
			router.finish();
		}
	}

	public void setRecordDual( boolean recordDual ) {
		this.recordDual = recordDual;
	}

	public boolean getRecordDual() {
		return this.recordDual;
	}

	public static void routeSingle( SubdivisionData context, Edge edge) {
		graph.planar.EdgeRouter router = new graph.planar.EdgeRouter( context );
		router.recordDual = false;
		router.routeEdges( new EdgeList( edge ) );
		router.flush();
	}

	/**
	 * The value from findPathForEdge is compared with the size of the edge's current edge list. If
	 * it is larger, the method returns false before anything is changed: for example, a list of 3
	 * pieces and a value of 4 gives false.
	 */
	public static boolean tryRoute( SubdivisionData context, Edge edge ) {
		EdgeList path = new EdgeList();
		EdgeList edgeList = context.getEdgeList( edge );
		graph.planar.EdgeRouter router = new graph.planar.EdgeRouter( context );
		// The PathFinder is set directly because routeAll reads marks from it and nothing here
		// creates it lazily.
		router.router = new PathFinder( context );
		router.recordDual = false;

		if ( (router.router.findPathForEdge( edge, path ) > edgeList.size()) ) {
			return false;
		}

		router.currentEdge = edge;
		router.routeAll( path );
		router.flush();
		return true;
	}

	public void routeEdges(EdgeList edges) {
		EdgeIterator it = edges.iterator();

		while (it.hasNext()) {
			// The PathFinder is created on demand and kept across edges while recordDual is on.
			if ( router == null ) router = new PathFinder( context );

			currentEdge = it.current();
			if (currentEdge.isLoop()) {
				handleSelfloop( currentEdge );
			}
			else {
				routeAll(router.findPath( currentEdge.source(), currentEdge.target() ) );
			}

			if ( ! recordDual ) {
				router.finish();
				router = null;
			}

			it.next();
		}
	}

	/**
	 * The loop and the half returned by splitEdge are both appended to the node's inner list. When
	 * recording, the face split is the face of the last inner edge, which is the half just
	 * appended.
	 */
	private void handleSelfloop(Edge edge) {
		Node2 node = edge.source();
		Edge partner = context.splitEdge( edge );
		EdgeList innerEdges = context.getInnerEdges( node );
		innerEdges.append( edge );
		innerEdges.append( partner );
		System.out.println("Selfloop");
		if ( recordDual ) {
			Edge last = innerEdges.last();
			this.addRouteTo( context.getFaceOf( last ), edge );
		}
	}

	/**
	 * previous is the half-edge returned by the step handler. Mark 0 returns null, which is why
	 * face recording is skipped for mark 0.
	 */
	private void routeAll(EdgeList path) {
		Edge previous = null;
		Edge next = null;

		int type;
		for (EdgeIterator it = path.iterator(); it.hasNext(); it.next()) {
			next = it.current();

			type = (router.getMark( next ));

			switch( type ) {
			case 0:
				previous = routeTypeZero( next );
				break;
			case 1:
				previous = routeTypeOne( next );
				break;
			case 2:
				previous = routeTypeTwo( next );
				break;
			case 3:
				previous = routeTypeThree( next );
				break;
			case 4:
				previous = routeTypeFour( next );
				break;
			default:
				// Marks outside 0 to 4 abort the routing with an exception.
				throw new RuntimeException("Bad routing edge type!");
			}
			if ( recordDual && type != 0 ) {
				this.addRouteTo( router.getLayoutNode( next.source() ), previous );
			}
		}
	}


	/**
	 * Starts a new routed edge at the source of the current edge.
	 */
	private Edge routeTypeZero(Edge edge) {
		// The new piece runs straight from source to target. Later steps retarget it to each node
		// the path passes through.
		newEdgeA = primal.addEdge(
			currentEdge.source(), currentEdge.target() );

		// The anchor is the first edge of edge.target()'s face that leaves the source. If none is
		// found it is null.
		Edge partner = findEdgeBetween( currentEdge.source(), edge.target() );
		context.insertInnerEdgeAfter( currentEdge.source(), partner, newEdgeA );

		// Each routed edge starts a new pending list. The stored list handle lets later steps find
		// the piece in that list, and setNext ties the piece back to currentEdge.
		pendingEdges = new EdgeList();
		ListNode handle = pendingEdges.addLast( newEdgeA );
		context.setHalfEdge( newEdgeA, handle );
		context.setNext( newEdgeA, currentEdge );

		return null;
	}

	/**
	 * Finishes the routed edge at the target of the current edge.
	 */
	private Edge routeTypeOne(Edge edge) {
		// Splitting the open piece gives the half that ends at the target. The pending list then
		// becomes currentEdge's edge list, and newEdgeA is returned so its face can be recorded.
		newEdgeB = context.splitEdge( newEdgeA );

		Edge partner = findEdgeBetween( currentEdge.target(), edge.source() );
		context.insertInnerEdgeAfter( currentEdge.target(), partner, newEdgeB );

		context.setEdgeList( currentEdge, pendingEdges );
		return newEdgeA;
	}

	/**
	 * Routes the current edge across the partner of the given edge by
	 * splitting the partner at a new middle node.
	 */
	private Edge routeTypeTwo(Edge edge) {
		// partner and its representative are the two halves of the crossed edge. nodeA starts as
		// partner's target and nodeB as its source.
		Edge partner = router.getPartner( edge );
		Edge partnerRep = context.getRepresentative( partner );

		Edge leftNeighbor = null;
		Edge rightNeighbor = null;
		Edge prevEdge = null;
		Edge nextEdge = null;
		Node2 nextEdgeSource = null;
		Node2 nodeA = partner.target();
		Node2 nodeB = partner.source();

		Edge newA;
		Edge newB;
		Edge newC;
		Edge newD;
		VertexNode treeA = embedding.getNode( nodeA );
		VertexNode treeB = embedding.getNode( nodeB );
		Node2 middle;
		boolean flipped = false;
		VertexNode treeParent;

		// When nodeB is the tree parent of nodeA, the nodes, tree nodes and halves are swapped
		// together so that the check below holds. flipped records this for the later choice of
		// anchors at the middle node.
		if ( treeB == treeA.getParent() ) {
			flipped = true;
			Node2 tmpnode = nodeA;
			nodeA = nodeB;
			nodeB = tmpnode;
			VertexNode tmpdual = treeA;
			treeA = treeB;
			treeB = tmpdual;
			Edge tmpedge = partnerRep;
			partnerRep = partner;
			partner = tmpedge;
		}

		// Parent-child case: middle becomes a child of treeA. The crossed edge is replaced by
		// pairs between nodeA and middle and between middle and nodeB, each with its split half.
		// Whether partnerRep is mapped decides which half carries the face bookkeeping.
		if ( treeA == treeB.getParent() ) {
			middle = primal.newNode();
			context.setStateFirst( middle );

			treeA.addChild( embedding.addNode( treeA, middle ) );

			if ( ! context.isMapped( partnerRep ) ) {
				rightNeighbor = context.getRightNeighbor( partnerRep );
				prevEdge = context.getPrev( partnerRep );
				nextEdge = context.getNext( partnerRep );

				EdgeList face = context.getEdgeList( nextEdge );
				context.incrementCount(nextEdge);

				newC = primal.addEdge( nodeA, middle );
				newA = context.splitEdge( newC );

				newB = primal.addEdge( middle, nodeB );
				newD = context.splitEdge( newB );

				context.setNext( newC, nextEdge );
				context.setNext( newB, nextEdge );

				// Both new halves are placed at the old half's list handle, and the old half is
				// then dropped, so the pieces take its place on that face.
				ListNode handle = face.insertAfter( newC, context.getHalfEdge( partnerRep ) );
				context.setHalfEdge( newC, handle );
				handle = face.insertAfter( newB, context.getHalfEdge( partnerRep) );
				context.setHalfEdge( newB, handle );

				face.remove( partnerRep );

				// The first new half takes over the old half's prev link. The right neighbour is
				// redirected only if it already had a prev link.
				context.setPrev( newC, prevEdge );
				if (
					rightNeighbor != null &&
					context.getPrev( rightNeighbor ) != null
				) {
					context.setPrev(rightNeighbor, newB);
				}
			}
			else {
				leftNeighbor = context.getLeftNeighbor( partner );
				prevEdge = context.getPrev( partner );
				nextEdge = context.getNext( partner );

				EdgeList face = context.getEdgeList( nextEdge );
				context.incrementCount(nextEdge);

				newA = primal.addEdge( middle, nodeA );
				newC = context.splitEdge( newA );

				newD = primal.addEdge( nodeB, middle );
				newB = context.splitEdge( newD );

				context.setNext( newA, nextEdge );
				context.setNext( newD, nextEdge );

				ListNode handle = face.insertAfter( newD, context.getHalfEdge( partner ) );
				context.setHalfEdge( newD, handle );
				handle = face.insertAfter( newA, context.getHalfEdge( partner ) );
				context.setHalfEdge( newA, handle );

				face.remove( partner );

				context.setPrev( newA, prevEdge );
				if (
					leftNeighbor != null &&
					context.getPrev( leftNeighbor) != null
				) {
					context.setPrev(leftNeighbor, newD);
				}
			}

			// The old halves are swapped for the new ones in nodeA's outer list and nodeB's inner
			// list, middle gets newA and newB as inner edges, and only then are the old halves
			// released.
			context.replaceOuterEdge( nodeA, partnerRep, newC );
			context.getInnerEdges( middle ).add( newA );
			context.replaceInnerEdge( nodeB, partner, newD );
			context.getInnerEdges( middle ).add( newB );

			releaseEdge( partnerRep );	
			releaseEdge( partner );
		}
		else {
			// Otherwise middle is added as a child of treeA's parent, and the new edges go into
			// inner lists at both ends.
			middle = primal.newNode();
			context.setStateFirst( middle );

			treeParent = (VertexNode) treeA.getParent();
			treeParent.addChild( embedding.addNode( treeParent, middle ) );

			if ( ! context.isMapped( partnerRep ) ) {
				newC = primal.addEdge( nodeA, middle );
				newA = context.splitEdge( newC );
	
				newB = primal.addEdge( middle, nodeB );
				newD = context.splitEdge( newB );

				Edge edgeOnFace = context.getNext( partnerRep );
				// If the half has no next edge, a new face list is created for it, and the new
				// halves point their next link at the half itself.
				if ( edgeOnFace == null ) {
					EdgeList face = new EdgeList();
					context.setEdgeList( partnerRep, face );
					ListNode handle = face.addLast( newC );
					context.setHalfEdge( newC, handle );
					handle = face.addLast( newB );
					context.setHalfEdge( newB, handle );

					context.setNext( newC, partnerRep );
					context.setNext( newB, partnerRep );
					context.incrementCount(partnerRep);
				}
				else {
					context.incrementCount(edgeOnFace);
					EdgeList face = context.getEdgeList( edgeOnFace );

					rightNeighbor = context.getRightNeighbor( partnerRep );
					leftNeighbor = context.getLeftNeighbor( partnerRep );
	
					ListNode handle = face.insertAfter( newC, context.getHalfEdge( partnerRep ) );
					context.setHalfEdge( newC, handle );
					handle = face.insertAfter( newB, context.getHalfEdge( partnerRep) );
					context.setHalfEdge( newB, handle );
	
					face.remove( partnerRep );

					context.setNext( newC, edgeOnFace );
					context.setNext( newB, edgeOnFace );

					// A neighbour's prev link is moved only when it pointed at the half being
					// removed.
					if (
						rightNeighbor != null &&
						context.getPrev( rightNeighbor ) == partnerRep
					) {
						context.setPrev(rightNeighbor, newB);
					}
					if (
						leftNeighbor != null &&
						context.getPrev( leftNeighbor) == partnerRep
					) {
						context.setPrev( leftNeighbor, newC);
					}
				}
			}
			else {
				newD = primal.addEdge( nodeB, middle );
				newB = context.splitEdge( newD );

				newA = primal.addEdge( middle, nodeA );
				newC = context.splitEdge( newA );

				Edge edgeOnFace = context.getNext( partner );
				if ( edgeOnFace == null ) {
					EdgeList face = new EdgeList();
					context.setEdgeList( partner, face );
					ListNode handle = face.addLast( newD );
					context.setHalfEdge( newD, handle );
					handle = face.addLast( newA );
					context.setHalfEdge( newA, handle );

					context.setNext( newD, partner );
					context.setNext( newA, partner );
					context.incrementCount(partner);
				}
				else {
					context.incrementCount(edgeOnFace);
					EdgeList face = context.getEdgeList( edgeOnFace );

					rightNeighbor = context.getRightNeighbor( partner );
					leftNeighbor = context.getLeftNeighbor( partner );
	
					ListNode handle = face.insertAfter( newD, context.getHalfEdge( partner ) );
					context.setHalfEdge( newD, handle );
					handle = face.insertAfter( newA, context.getHalfEdge( partner) );
					context.setHalfEdge( newA, handle );
	
					face.remove( partner );

					context.setNext( newD, edgeOnFace );
					context.setNext( newA, edgeOnFace );

					if (
						rightNeighbor != null &&
						context.getPrev( rightNeighbor ) == partner
					) {
						context.setPrev(rightNeighbor, newA);
					}
					if (
						leftNeighbor != null &&
						context.getPrev( leftNeighbor) == partner
					) {
						context.setPrev( leftNeighbor, newD);
					}
				}
			}

			context.replaceInnerEdge( nodeA, partnerRep, newC );
			context.getInnerEdges( middle ).add( newA );
			context.replaceInnerEdge( nodeB, partner, newD );
			context.getInnerEdges( middle ).add( newB );

			releaseEdge( partnerRep );	
			releaseEdge( partner );
		}

		context.incrementCount(currentEdge);

		// The open piece is cut at middle and split. Its other half is placed next to newA when
		// flipped and next to newB otherwise. A new open piece then starts from middle towards the
		// target, next to the remaining middle edge.
		primal.retarget( newEdgeA, newEdgeA.source(), middle );
		Edge halfEdge = newEdgeA;
		Edge splitHalf = context.splitEdge( halfEdge );

		if ( flipped ) {
			context.insertInnerEdge( middle, newA, splitHalf );
		}
		else {
			context.insertInnerEdge( middle, newB, splitHalf );
			
		}

		newEdgeA = primal.addEdge( middle, currentEdge.target() );
		if ( flipped ) {
			context.insertInnerEdge( middle, newB, newEdgeA );
		}
		else {
			context.insertInnerEdge( middle, newA, newEdgeA );
		}

		context.setNext( newEdgeA, currentEdge );

		ListNode handle = pendingEdges.addLast( newEdgeA );
		context.setHalfEdge( newEdgeA, handle );

		// The returned piece ends at middle, and it is the one whose face is split when recording.
		return halfEdge;
	}

	/**
	 * Routes the current edge through the owner node of the given edge,
	 * entering it from the outside.
	 */
	private Edge routeTypeThree(Edge edge) {
		// Mark 3: the open piece ends at owner, and its split half enters owner's outer list after
		// the first edge leaving owner found by walking the face.
		Node2 owner = router.getOwner( edge );

		primal.retarget( newEdgeA, newEdgeA.source(), owner );

		newEdgeB = context.splitEdge( newEdgeA );

		Edge edgeOnFace = null;

		Edge partner;
		partner = findEdgeAround( owner, newEdgeB );
		context.insertOuterEdgeAfter( owner, partner, newEdgeB );

		Edge halfEdge = newEdgeA;

		newEdgeA = primal.addEdge(owner, currentEdge.target());

		// The anchor in owner's inner list is partner's prev edge, or its representative when that
		// edge does not leave owner.
		Edge innerEdge = context.getPrev( partner );
		if ( innerEdge.source() != owner ) {
			innerEdge = context.getRepresentative( innerEdge );
		}
		context.insertInnerEdge( owner, innerEdge, newEdgeA );

		// The incoming piece's prev is set to the new outgoing piece, linking the two at owner.
		context.setPrev( halfEdge, newEdgeA );

		ListNode handle = pendingEdges.addLast( newEdgeA );
		context.setHalfEdge( newEdgeA, handle );
		context.setNext( newEdgeA, currentEdge );

		return halfEdge;
	}

	/**
	 * Routes the current edge through the owner node of the given edge,
	 * leaving it towards the outside.
	 */
	private Edge routeTypeFour(Edge edge) {
		// Mark 4 mirrors mark 3: the split half goes into owner's inner list, the new piece goes
		// into the outer list after partner, and the prev link is set on the new piece.
		Node2 owner = router.getOwner( edge );

		primal.retarget( newEdgeA, newEdgeA.source(), owner );

		newEdgeB = context.splitEdge( newEdgeA );

		Edge partner;
		partner = findEdgeBetween( owner, edge.target() );
		Edge innerEdge = context.getPrev( partner );
		if ( innerEdge.source() != owner ) {
			innerEdge = context.getRepresentative( innerEdge );
		}
		context.insertInnerEdge( owner, innerEdge, newEdgeB );

		Edge halfEdge = newEdgeA;

		newEdgeA = primal.addEdge( owner, currentEdge.target() );
		context.insertOuterEdgeAfter( owner, partner, newEdgeA );

		ListNode handle = pendingEdges.addLast( newEdgeA );
		context.setHalfEdge( newEdgeA, handle );
		context.setNext( newEdgeA, currentEdge );
		context.setPrev( newEdgeA, halfEdge );

		return halfEdge;
	}

	/**
	 * The walk steps once before it tests anything, so the given edge is never returned itself.
	 * The walk must reach an edge leaving node or it does not end.
	 */
	private Edge findEdgeAround(Node2 node, Edge edge) {
		edge = context.walkFace( edge );
		while (edge.source() != node) {
			edge = context.walkFace( edge );
		}
		return edge;
	}

	/**
	 * Scans the face of ownerA's layout node and returns its first edge whose source is dualnode.
	 * It returns null when there is none.
	 */
	private Edge findEdgeBetween(Node2 dualnode, Node2 ownerA) {
		Edge result = null;
		EdgeIterator it = router.getLayoutNode(ownerA).getEdges();

		while (it.hasNext()) {
			if ( it.current().source() == dualnode ) {
				result = it.current();
				break;
			}

			it.next();
		}

		return result;
	}

	/**
	 * Nodes marked first-state, which are the middle nodes made by mark-2 steps, split the face at
	 * that node. Otherwise the face is split along the edge. The resulting faces are passed to the
	 * PathFinder.
	 */
	private void addRouteTo( LayoutNode node, Edge edge ) {
		LayoutNode[] routes;

		Node2 target = edge.target();
		if ( context.isStateFirst( target ) ) {
			routes = context.splitFaceAtNode( node, edge, target );
		}
		else {
			routes = context.splitFace( node, edge );
		}

		router.embedComponents( node, routes );
	}

	/**
	 * Edges marked done are restored to the graph; any other edge is removed.
	 */
	private void releaseEdge( Edge edge ) {
		if ( context.isDone( edge ) ) {
			primal.restoreEdge( edge );
		}
		else {
			primal.removeEdge( edge );
		}
	}

	protected void printOuterEdges( Node2 node ) {
		System.out.println( "OuterEdges[" + node + "]" + context.getOuterEdges( node ) );
	}

	protected void printInnerEdges( Node2 node ) {
		System.out.println( "InnerEdges[" + node + "]" + context.getInnerEdges( node ) );
	}

}
