/*
 * Tree model that shows the tree either as built or flattened, with every class node listed
 * directly under the root. When classOnly is false, the root's children are replaced by
 * classNodes, which a depth-first walk gathers from the whole tree. Deeper levels, and the whole
 * tree when classOnly is true, fall through to DefaultTreeModel. setClassOnly rebuilds the list
 * before changing the flag, then fires a structure change from the root so views re-query the
 * counts.
 */
package app.tree;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ClassFilterTreeModel extends DefaultTreeModel  {

	private boolean classOnly = true;
	private ArrayList classNodes;

	public ClassFilterTreeModel(TreeNode root) {
		super(root);
	}

	private void collectClassNodes() {
		if (classNodes == null) {
			classNodes = new ArrayList();
		} else {
			classNodes.clear();
		}
		Enumeration enumeration = ((DefaultMutableTreeNode)root).depthFirstEnumeration();
		while (enumeration.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)enumeration.nextElement();
			// String user objects are folder nodes and are skipped; every other user object is
			// cast to ModelNode.
			if (node.getUserObject() instanceof String) {
			} else {
				if (((ModelNode)node.getUserObject()).getKind() == ModelNode.KIND_CLASS) {
					// Appending keeps the order of depthFirstEnumeration, which visits a node's
					// children before the node itself.
					classNodes.add(classNodes.size(),node);
				}
			}
		}
	}
	public void setClassOnly(boolean elementOnly) {
		collectClassNodes();
		this.classOnly = elementOnly;
		Object []nodes = {root};
		int []ints = new int[root.getChildCount()];
		Object []objects = new Object[root.getChildCount()];
		for (int i = 0; i < root.getChildCount(); i++) {
			ints[i] = i;
			objects[i] = root.getChildAt(i);
		}
		fireTreeStructureChanged(this, nodes, ints, objects);
	}

	public int getChildCount(Object parent) {
		if (!classOnly) {
			if (((DefaultMutableTreeNode)parent).isRoot()) {
				return classNodes.size();
			} else {
				return super.getChildCount(parent);
			}
		} else {
			return super.getChildCount(parent);
		}
	}

	public Object getChild(Object parent, int index) {
		if (!classOnly) {
			if (((DefaultMutableTreeNode)parent).isRoot()) {
				return classNodes.get(index);
			} else {
				return super.getChild(parent, index);
			}
		} else {
			return super.getChild(parent, index);
		}
	}

	public boolean hasClassNodes() {
		collectClassNodes();
		if (classNodes.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
}
