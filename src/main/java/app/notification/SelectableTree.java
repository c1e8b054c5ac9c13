/*
 * FlowTreeBuilder that records, for getSelected, the last node with children whose children were
 * requested while the tree was built.
 */
package app.notification;

import javax.swing.tree.DefaultMutableTreeNode;

class SelectableTree extends FlowTreeBuilder {
	private Object selected;

	public SelectableTree(DefaultMutableTreeNode treeNode, TreeNodeAccessor accessor) {
		super(treeNode, accessor);
	}

	public Object getSelected(){
		return selected;
	}
	
	@Override
	protected Object[] childrenOf(Object node) {
		if(hasChildren(node))
			selected=node;
		return super.childrenOf(node);
	}

}
