package app.modeltree;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.tree.TreeHelper;

/**
 * A tree of a repository's model elements of the given model types (with the elements that hold
 * them). Each selection change runs the refresh task the caller hands in.
 */
public class ModelTreePanel {
	private final JTree tree;
	private final List<String> types;

	/**
	 * The three flags are taken as the caller passes them; the tree has no setting that they name.
	 */
	public ModelTreePanel(ModelRepository2 models, Runnable refreshTask, String[] types,
			boolean flag1, boolean flag2, boolean flag3) {
		this.types = Arrays.asList(types);
		tree = TreeHelper.getInstance().createTree();
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Model");
		Iterator roots = models == null ? null : models.rootIterator();
		while (roots != null && roots.hasNext()) {
			DefaultMutableTreeNode node = node((ModelElement3) roots.next());
			if (node != null)
				root.add(node);
		}
		tree.setModel(new DefaultTreeModel(root));
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		if (refreshTask != null)
			tree.addTreeSelectionListener(new RefreshOnSelection(refreshTask));
	}

	/** The element's node, or null when neither it nor anything under it has one of the types. */
	private DefaultMutableTreeNode node(ModelElement3 element) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(element);
		ModelElement3[] children = element.toChildrenArray();
		for (ModelElement3 child : children == null ? new ModelElement3[0] : children) {
			DefaultMutableTreeNode childNode = node(child);
			if (childNode != null)
				node.add(childNode);
		}
		return node.getChildCount() > 0 || types.contains(element.getModelType()) ? node : null;
	}

	public Component getTreeComponent() {
		return tree;
	}

	public void setEnabled(boolean enabled) {
		tree.setEnabled(enabled);
	}

	public void select(ModelElement3[] elements) {
		TreeHelper.getInstance().selectElements(tree, elements);
	}

	/** The selected elements; null when none is. */
	public ModelElement4[] getSelectedNodes() {
		Object[] selected = TreeHelper.getInstance().getSelectedObjects(tree);
		if (selected == null)
			return null;
		List<ModelElement4> nodes = new ArrayList<ModelElement4>();
		for (Object object : selected)
			nodes.add((ModelElement4) object);
		return nodes.toArray(new ModelElement4[nodes.size()]);
	}

	private static class RefreshOnSelection implements TreeSelectionListener {
		private final Runnable task;

		RefreshOnSelection(Runnable task) {
			this.task = task;
		}

		public void valueChanged(TreeSelectionEvent event) {
			task.run();
		}
	}
}
