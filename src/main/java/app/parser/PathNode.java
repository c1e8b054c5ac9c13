package app.parser;

/**
 * One step of a path as the parser links them (PathFormatter writes them out): its name, and the
 * steps before and after it.
 */
public class PathNode {

	public String name;
	public PathNode prev;
	public PathNode next;

	public PathNode(String name) {
		this.name = name;
	}

	/** Links the node after this one, and this one before it; returns the node. */
	public PathNode append(PathNode node) {
		next = node;
		node.prev = this;
		return node;
	}
}
