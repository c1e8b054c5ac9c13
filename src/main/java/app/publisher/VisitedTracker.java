package app.publisher;

import java.util.Collection;
import java.util.HashSet;

import app.model.ModelElement3;

/**
 * Class tracking publishing iterations 
 */
class VisitedTracker {
	
    /** Collection of all directly visited elements */
	private final Collection<ModelElement3> visitedDirect;
	
    /** Collection of all transitively visited elements */
	private final Collection<ModelElement3> visitedAll;
	
	/**
	 * Both sets are hash based, so visits are matched by the elements' equals and hashCode.
	 */
	public VisitedTracker() {
		this.visitedDirect = new HashSet<ModelElement3>();
		this.visitedAll = new HashSet<ModelElement3>();
	}

	/**
	 * A parent query matches any earlier visit. A direct query matches only earlier direct visits,
	 * so a direct visit can still expand an element first seen as a parent.
	 */
	public boolean isVisited(ModelElement3 diagram, boolean parent) {
		return parent ? visitedAll.contains(diagram) : visitedDirect.contains(diagram);
	}
	
	public void markVisited(ModelElement3 diagram, boolean parent) {
		if (!parent) {
			visitedDirect.add(diagram);
		}
		visitedAll.add(diagram);
	}

}
