/*
 * Element filter that rejects every object, reports null for its types and ignores any types set
 * on it.
 */
package app.diagram.tree;

import app.diagram.types.ElementFilter;

class NoOpSelectionHandler
implements ElementFilter
{
	final ProjectNode owner;
	
	NoOpSelectionHandler(ProjectNode owner) {
		this.owner = owner;
	}
	
	public boolean accepts(Object target) {
		return false;
	}
	
	public String[] getTypes() {
		return null;
	}
	
	public void setTypes(String[] types) {
	}
}
