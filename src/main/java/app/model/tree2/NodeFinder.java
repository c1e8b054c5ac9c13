package app.model.tree2;

import app.codesync.CodeElementHolder;
import app.model15.JdtUtil;
import app.model3.Namespace2;
import app.names.BorderStyle;

/**
 * Source element that finds a namespace by its full label below the root nodes.
 */
public class NodeFinder extends BorderStyle {

	NodeFinder(CodeElementHolder codeElementHolder) {
		super(codeElementHolder);
	}

	@Override
	public void initialize() {

	}

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
	}

	@Override
	public void setParentElement(app.model3.ModelElement2 parent) {
		super.setParentElement(parent);
	}

	@Override
	public void setFlagIndex(int flagIndex) {
		super.setFlagIndex(flagIndex);
	}

	@Override
	public void setName(String name) {
		super.setName(name);
	}

	/** Names the root; the empty name is the default package's. */
	public void setRootName(String name) {
		setName(name);
	}

	/** Drops the namespaces found so far, so that the sync fills the root again. */
	public void reload() {
		clearChildren();
	}

	/** Rebuilds the signature the nodes are looked up by. */
	public void rebuildIndex() {
		updateSignature();
	}

	/**
	 * Returns null for a null path or when nothing matches; when labels repeat, the first match in
	 * depth-first order wins.
	 */
	public Namespace2 findNode(String path) {
		if (path != null) {
			Namespace2[] rootNodes = getRootNodes();
			int targetDepth = JdtUtil.getInstance().countSegments(path);// Count the depth of node according to an input String.
			for (int i = 0; i < rootNodes.length; i++) {
				Namespace2 node = searchNode(rootNodes[i], path,	targetDepth);
				if (node != null)
					return node;// Return first found.
			}
		}
		return null;
	}

	/**
	 * Segment depth prunes the search: a node deeper than the target cannot match, and one at the
	 * same depth matches only on an equal label.
	 */
	private Namespace2 searchNode(Namespace2 node, String path,	int targetDepth) {
		int nodeDepth = JdtUtil.getInstance().countSegments(node.getLabel());
		if (nodeDepth > targetDepth)
			return null;
		else if (nodeDepth == targetDepth) {
			if (node.getLabel().equals(path)){
				return node;
			}else
				return null;
		} else {
			// Only nodes shallower than the target are descended into, so labels are assumed to
			// gain segments going down the tree.
			Namespace2[] children = node.getSubNamespaces();
			for (int i = 0; i < children.length; i++) {
				Namespace2 foundNode = searchNode(children[i], path, targetDepth);
				if (foundNode != null) {
					return foundNode;

				}
			}
		}
		return null;
	}
}
