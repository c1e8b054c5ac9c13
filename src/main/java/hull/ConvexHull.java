package hull;

import java.util.Collection;
import java.util.Iterator;

import app.graph.Cursor2;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.predicates.GeometryPredicates;

/**
   implements an algorithm for computing a convex hull of a set of points.
 */
public class ConvexHull {

    /**
     * Incremental hull over points sorted in reverse xy order. Duplicates are adjacent after
     * sorting and are skipped against the last point seen. It returns an empty hull for no input
     * and one point when all points are equal.
     */
    static LinkedCollection buildHull(GeometryPredicates kernel, Collection vertices) {
	LinkedCollection verts = new LinkedCollection(vertices);

	LinkedCollection hull = new LinkedCollection();

	// presort by x's, then y's, in reverse order
	verts.sort(new ReversedComparator(kernel.getXyComparator()));

	// any vertices?
	if (verts.isEmpty())
	    return hull;

	// add the first point
	Object space = verts.removeFirstValue();
	Object last = space;
	hull.addLast(space);

	// move to next distinct vertex
	while (!verts.isEmpty() && (last.equals(verts.peekFirst())))
	    verts.removeFirstValue();
	
	// any vertices?
	if (verts.isEmpty())
	    return hull;
	
	// add the next distinct point
	space = verts.removeFirstValue();
	last = space;
	ListNode pole = hull.addLast(space);

	// iterate over the remaining points
	Cursor2 cursor = verts.cursor();	
	while (cursor.hasCurrent()) {
	    Object vertex = cursor.get();
	    
	    // skip equal coordinates
	    if (vertex.equals(last)) {
		cursor.advance();
		continue;
	    }
	    
	    last = vertex;
	    
	    // check if the active point lies between the first point and the new one
	    if (hull.size() == 2 && kernel.isBetween(hull.peekFirst(), vertex, hull.peekLast())) { 
		// simply replace the active vertex
		pole.setValue(vertex);
	    } else {
		// remove concave joints
		ListNode right = pole, left = pole;
		// Walks back from the current pole until the turn toward the new vertex is convex.
		while (!kernel.makesConvexTurn(hull.previousCyclicNode(right).getValue(), // prev neighbor
					       right.getValue(),          // current pole
					       vertex))                   // new point
		    right = hull.previousCyclicNode(right);

		// store info about the first point on new edge
		ListNode firstOnNewEdge = right;
		
		// skip vertices from the current edge if neccessary
		while (!kernel.isBeyond(hull.nextCyclicNode(left).getValue(), left.getValue(), vertex))
		    left = hull.nextCyclicNode(left);

		// at this moment, we have two edges:
		// first on the current edge -> left
		// right -> pole (e.g. two points)
		// remove all vertices strictly between them
		// and eventually change the node that defines the line
		while (left != hull.nextCyclicNode(right))
		    hull.removeNode(hull.nextCyclicNode(right));

		// finaly, insert a new eligible vertex 
		pole = hull.insertAfter(vertex, firstOnNewEdge);
	    }

 	    cursor.advance();
	}

  	return hull;
    }

    /** 
     * @return true if no point from points lies beyond any edge of the hull
     * 
     */
    public static boolean noPointBeyondEdges(GeometryPredicates kernel, Collection points, Collection hull) {
	// Fewer than three vertices have no closed edge to test, so the check holds trivially.
	if (hull.size() < 3) return true;

	Object[] verts = hull.toArray();
	// Starting from the last vertex closes the cycle, so the edge last-to-first is tested too.
	Object last = verts[verts.length - 1];
	for (int i = 0; i < hull.size(); i++) {
	    Object next = verts[i];
	    for (Iterator j = points.iterator(); j.hasNext();) {
		if (kernel.isBeyond(last, next, j.next()))
		    return false;
	    }
	    last = next;
	}

	return true;
    }
}
