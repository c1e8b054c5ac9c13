/*
 * Swing tree showing the dialog's collected items under a synthetic root. The constructor builds a
 * ChangeNode hierarchy from owner.items and wraps it in a RootNode2 inside a ChangeTreeModel. It
 * then installs a NodeRenderer and a CheckToggleListener for the check boxes, so owner.items must
 * already be filled when it runs.
 */
package app.filetree2;

import java.util.HashMap;

import javax.swing.JTree;

class ChangeTree extends JTree {

	private ChangeNode rootNode;
	NodeRenderer renderer;

	final RevertDialog owner;

	public ChangeTree(RevertDialog owner) {
		
		this.owner = owner;
		
		setEditable(false);
		setShowsRootHandles(false);
		setRootVisible(true);
		
		// The root carries no item, so the renderer hides its check box and getSelectedItems
		// starts collecting below it.
		rootNode = new ChangeNode(owner, null);
		
		// Keyed by each item's description so that an item reached both directly and as another
		// item's parent gets only one node.
		HashMap<String, ChangeNode> pathMap = new HashMap<String, ChangeNode>();
		
		int i = 0;
		int c = owner.items.size();
		while (i < c) {
			VersionedItem item = owner.items.get(i);			
			getOrCreateNode(item, pathMap);
			i++;
		}
		
		setModel(new ChangeTreeModel(owner, new RootNode2(owner, rootNode)));
		setCellRenderer(renderer = new NodeRenderer(owner));
		
		addMouseHandler();
	}
	
	public ChangeNode getRootNode() {
		return rootNode;
	}

	public void setRootNode(ChangeNode rootNode) {
		this.rootNode = rootNode;
	}

	private void addMouseHandler() {
		addMouseListener(new CheckToggleListener(this));
	}

	/**
	 * Creates the listed ancestors first, recursively. A parent missing from owner.items is not
	 * used, so the item hangs on the root even if a higher ancestor is listed. Example: with only
	 * F/x listed, x appears directly under the root.
	 */
	private ChangeNode getOrCreateNode(VersionedItem item, HashMap<String, ChangeNode> nodeMap) {
		
		String key = item.getDescription();
		
		ChangeNode node = nodeMap.get(key);
		if (node == null) {
			node = new ChangeNode(owner, item);
			
			ChangeNode parentNode = null;
			
			VersionedItem parent = item.getParentItem();
			if (parent != null) {
				if (owner.items.contains(parent)) {
					parentNode = getOrCreateNode(parent, nodeMap);
				}
			}
			
			if (parentNode == null) {
				parentNode = rootNode;
			}
			
			parentNode.addChild(node);
			
			nodeMap.put(key, node);
		}
		
		return node;
	}
}
