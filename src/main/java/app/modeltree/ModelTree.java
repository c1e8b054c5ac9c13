package app.modeltree;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.project.Project2;

/**
 * The model hierarchy of a project: its root model elements and, under each, the elements it holds,
 * with a check box on each element the tree accepts. An element shows where it is accepted or holds
 * one that is; the filter text (with * and ? wildcards) keeps the elements whose names match and
 * those that hold them. Checking or unchecking runs the callback.
 */
public class ModelTree extends JTree {

	private final Set<ModelElement3> checked = new LinkedHashSet<ModelElement3>();
	private final Runnable callback;
	private Project2 root;
	private Pattern filter;

	public ModelTree(boolean lazy, Runnable callback) {
		this.callback = callback;
		setRootVisible(false);
		setShowsRootHandles(true);
		setCellRenderer(new CheckBoxRenderer());
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if (path != null) {
					toggle(((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject());
				}
			}
		});
	}

	/** Whether the element gets a check box. */
	protected boolean acceptsProxy(ModelElement4 element) {
		return true;
	}

	public void setRoot(Project2 root) {
		this.root = root;
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(root);
		for (ModelElement3 element : root.getRepository().getRootElements()) {
			add(top, element);
		}
		setModel(new DefaultTreeModel(top));
		for (int row = 0; row < getRowCount(); row++) {
			expandRow(row);
		}
	}

	public void setFilterText(String text) {
		filter = text == null || text.trim().isEmpty() ? null
				: Pattern.compile(Pattern.quote(text).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"), Pattern.CASE_INSENSITIVE);
		if (root != null) {
			setRoot(root);
		}
	}

	/** The elements checked. */
	public ModelElement3[] getSelectedElements() {
		return checked.toArray(new ModelElement3[checked.size()]);
	}

	/** Adds the element's node where it or an element it holds is shown. */
	private void add(DefaultMutableTreeNode parent, ModelElement3 element) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(element);
		ModelElement3[] children = element.toChildrenArray();
		for (ModelElement3 child : children == null ? new ModelElement3[0] : children) {
			add(node, child);
		}
		boolean shown = node.getChildCount() > 0 || acceptsProxy(element)
				&& (filter == null || filter.matcher(String.valueOf(element.getName())).find());
		if (shown) {
			parent.add(node);
		}
	}

	private void toggle(Object value) {
		if (value instanceof ModelElement3 && acceptsProxy((ModelElement3) value)) {
			if (!checked.remove(value)) {
				checked.add((ModelElement3) value);
			}
			repaint();
			if (callback != null) {
				callback.run();
			}
		}
	}

	/** Each element's name beside its check box. */
	private class CheckBoxRenderer extends JCheckBox implements TreeCellRenderer {
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			Object element = ((DefaultMutableTreeNode) value).getUserObject();
			setText(element instanceof ModelElement3 ? ((ModelElement3) element).getName() : String.valueOf(element));
			setSelected(checked.contains(element));
			setEnabled(element instanceof ModelElement3 && acceptsProxy((ModelElement3) element));
			setOpaque(false);
			return this;
		}
	}
}
