package app.diagram.checks;

import app.diagram.model.DiagramNode;

/**
 * Used by the search in GraphAnalyzer; a matcher may keep state between calls, such as a nesting
 * depth.
 */
interface NodeMatcher
{
	/**
	 * Matches the specified node.
	 * 
	 * @param node node
	 * @return true if the node match is found
	 */
	public boolean matches(DiagramNode node);
}
