/*
 * Keeps a GroupNode's children in step with change events from the Diagram3 group it watches. Each
 * handler does nothing while the node's options are disabled. When the node has no child list, a
 * handler only fires a structure change; otherwise it adds, removes or reorders child nodes
 * directly. GroupNode creates one listener per node and registers it in setElement.
 */
package app.diagram.tree;

import java.util.Enumeration;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import generated.GroupChangeListener;

class GroupListener implements GroupChangeListener {

	final GroupNode group;

	GroupListener(GroupNode group) {
		this.group = group;
	}

	public void onItemAdded(Diagram3 source, Diagram2 item) {
		if (group.options.getEnabled()) {
			if (group.hasChildList()) {
				// Only items added to this node's own group get a node. NodeFactory returns null
				// when it cannot build a node, and the item is then left out.
				if (source == group.group) {
					ModelTreeNode node = NodeFactory.getInstance().createNode(item, group.options);
					if (node != null) {
						group.add(node);
					}
				}
			} else {
				group.fireStructureChanged();
			}
		}
	}

	public void onItemRemoved(Diagram3 source, Diagram2 item) {
		if (group.options.getEnabled()) {
			if (group.hasChildList()) {
				for (Enumeration e=group.children(); e.hasMoreElements(); ) {
					Object o = e.nextElement();
					if (o instanceof DiagramElementNode2) {
						DiagramElementNode2 node = (DiagramElementNode2) o;
						// Matching is by identity against each node's element, so an equal but
						// distinct item does not match.
						if (node.getElement() == item) {
							group.remove(node);
						}
					}
				}
			} else {
				group.fireStructureChanged();
			}
		}
	}

	/**
	 * The loop compares nodes with refs position by position, up to the shorter of the two.
	 * Nodes are rebuilt in the source order only if some position differs, and nodes with no
	 * matching ref are dropped.
	 */
	public void onItemsReordered(Diagram3 source, Diagram2[] items) {
		if (group.options.getEnabled()) {
			if (group.hasChildList()) {
				Diagram2[] refs = source.getItems();
				ModelTreeNode[] nodes = group.toChildArray();
				if ((refs == null) || (nodes == null)) {
					return;
				}
				boolean ordered = false;
				for (int i=0; i<refs.length && i<nodes.length; i++) {
					if (!refs[i].equals(nodes[i].getUserObject())) {
						ordered = true;
						break;
					}
				}
				if (ordered) {
					group.clearChildList();
					// Example: refs [a,b,c] and nodes [b,a] differ at position 0, so the children
					// become [a,b]; c has no node and gets none.
					for (int i=0; i<refs.length; i++) {
						for (int j=0; j<nodes.length; j++) {
							if (refs[i].equals(nodes[j].getUserObject())) {
								group.appendChild(nodes[j]);
								break;
							}
						}
					}
					group.fireNodeRemoved();
				}
			}
		}
	}
}
