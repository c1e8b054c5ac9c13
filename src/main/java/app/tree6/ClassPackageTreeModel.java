/*
 * Tree model whose root is a PackageRootNode rebuilt by setData, with selection queries passed
 * straight to that root. Checkbox edits arrive through valueForPathChanged, which updates the node
 * and then fires change events for it, its ancestors and its direct children.
 */
package app.tree6;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.galriza.ObservableTreeModel;

public class ClassPackageTreeModel extends ObservableTreeModel {
	protected PackageRootNode root;
	public ClassPackageTreeModel(ModelElement3[] models, boolean lazy) {
		setData(models, lazy);
	}

	public void setData(ModelElement3[] models, boolean lazy) {
		root	= new PackageRootNode(models, lazy);
		super.setRoot(root);
	}

	public void selectMatching(Object[] objtSet) {
		root.setSelectedObjects(objtSet);
	}

	public Object[] getSelectedObjects() {
		return root.getSelectedObjects();
	}

	public TreePath[] getSelectedPaths() {
		return root.getSelectedPaths();
	}

	/**
	 * Only Boolean values on checkable nodes are handled; any other edit value, such as text, is
	 * ignored.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		Object current = path.getLastPathComponent();
		if (current instanceof ResourceNode && newValue instanceof Boolean) {
			ResourceNode node = (ResourceNode) current;
			if(node.isCheckable()) {
				node.setChecked(((Boolean)newValue).booleanValue());
				nodeChanged(node);
				Object[] pathSet = path.getPath();
				// The path includes the node itself, so it is reported again along with each
				// ancestor, whose shown state can depend on its children.
				for (int i=0; i < pathSet.length; ++i) {
					if (pathSet[i] instanceof TreeNode) {
						nodeChanged((TreeNode) pathSet[i]);
					}
				}
				int childCount = node.getChildCount();
				if(childCount > 0) {
					// refresh children to update the checkbox state
					int[] childIndex = new int[childCount];
					for(int i=0; i< childCount; ++i) {
						// For three children this builds {0, 1, 2}, covering every child whose
						// checkbox may have changed together with the parent.
						childIndex[i] = i;
					}
					nodesChanged(node, childIndex);
				}
			}
		}
	}

	public void setDiagramType(byte v) {
		// The root is touched only when the type actually differs.
		if (v != root.getDiagramType()) {
			root.setDiagramType(v);
		}
	}

	public byte getDiagramType() {
		return root.getDiagramType();
	}
}
