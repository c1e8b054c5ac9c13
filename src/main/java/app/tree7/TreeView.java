package app.tree7;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model3.ModelElement2;
import app.monitor.DebugTab;
import app.monitor.DebugWindow;

/**
 * TreeView shows the traversed model elements as a tree, one tab per trace.
 */
public class TreeView implements DebugTab {

	private JComponent panel;

	JTabbedPane tabs;

	/**
	 * Holds one top node per trace, in tab order; the tab index is used to look up the node.
	 */
	Vector nodes = new Vector();

	DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");

	JComponent scroll;

	JTree tree;

	public TreeView() {
		DefaultTreeModel model = new DefaultTreeModel(root);
		tree = new JTree(model);
		tree.setShowsRootHandles(true);
		tree.setRootVisible(false);
		tree.setCellRenderer(new NodeRenderer(this));
		panel = new JPanel(new BorderLayout());
		tabs = new JTabbedPane();
		panel.add(tabs);
		// One scroll pane and tree are shared by all tabs; TabChangeListener moves them into
		// whichever tab is selected.
		scroll = new JScrollPane(tree);
		tabs.addChangeListener(new TabChangeListener(this));
	} //-- constructor --//

	/**
	 * Get the title of the tab view.
	 * @return the title of the tab view.
	 */
	public String title() { return "Tree"; }

	/**
	 * Get the visible view component.
	 * @return the visible view component.
	 */
	public Component view() { return panel; }

	/**
	 * Log the traversed nodes.
	 * @param root navigatable root node
	 * @param debugName name of the debugged element
	 */
	public void trace(ModelElement2 root, String debugName) {
		// The shared root shows one trace at a time, so the previous trace's nodes are detached
		// first.
		this.root.removeAllChildren();
		char state = root.getState();
		TreeItem item = new TreeItem(root, ElementDescriber.describe(root), state);
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(item);
		this.root.add(top);
		nodes.add(top);
		TreePath path = new TreePath(new Object[] { this.root, top });
		populate(top, root, path, true);
		tree.scrollPathToVisible(path);
		JComponent panel  = new JPanel(new BorderLayout());
		// Adding the first tab selects it and fires the change listener, so the nodes entry must
		// already be added above.
		tabs.addTab(tabs.getTabCount() + ": " + debugName, panel);
		panel.add(scroll);
		tabs.setSelectedComponent(panel);
		tree.revalidate();
		tree.updateUI();
	} //-- trace --//

	/**
	 * Recursively build the specified tree.
	 * @param top branch parent
	 * @param object navigatable node
	 * @param parent node tracking path
	 * @param expandChildren Should all of the children be shown?
	 */
	private void populate(DefaultMutableTreeNode top, Object object, TreePath parent, boolean expandChildren) {
		boolean visible = false;
		if (expandChildren) {
			// The non-short-circuit '|' makes both arrays always be added, even once the first
			// returned true.
			visible = (addNodes(top, DebugWindow.childrenOf(object), parent, true) | visible);
			// Related nodes are added with expansion off, so they appear but their own children
			// are not built.
			visible = (addNodes(top, DebugWindow.relatedOf(object), parent, false) | visible);
		}
		if (!expandChildren || !visible) {
			// Scroll to the branch when it was not expanded or has no child nodes.
			tree.scrollPathToVisible(parent);
		}
	} //-- populate --//

	/**
	 * Add a row of DefaultMutableTreeNode elements to a tree.
	 * @param top branch parent
	 * @param array array of navigatable nodes
	 * @param parent node tracking path
	 * @param expandChildren Should all of the children be shown?
	 */
	private boolean addNodes(DefaultMutableTreeNode top, Object[] array, TreePath parent, boolean expandChildren) {
		boolean visible = false;
		int length = (array == null ? 0 : array.length);
		if (length > 0) {
			visible = true;
			for (int index = 0; index < length; index++) {
				char state = '?';
				Object element = array[index];
				if (element instanceof ModelElement2) state = ((ModelElement2)element).getState();
				TreeItem item = new TreeItem(element, ElementDescriber.describe(element), state);
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(item);
				top.add(node);
				// Recursion depth follows the model depth; a cycle among children would not end.
				populate(node, element, parent.pathByAddingChild(node), expandChildren);
			}
		}
		return visible;
	} //-- addNodes --//

	/**
	 * Reset the tree and tab area.
	 */
	public void refresh() {
		// Remove log displays from the tabbed area.
		while (tabs.getTabCount() > 0)
			tabs.removeTabAt(0);
		// Tabs and nodes are cleared together so tab indexes keep matching node entries.
		nodes.clear();
	} //-- refresh --//

	/**
	 * Find text within each of the search items.
	 * @param text match text
	 */
	public void search(String text) {
		if (root != null) {
			searchNode(text, root, false);
			tree.updateUI();
		}
	} //-- search --//

	/**
	 * Mark the matching items below the node and scroll to the first match.
	 * @param text match text
	 * @param focus node whose children are searched
	 * @param found whether a match was already scrolled to
	 * @return whether a match was scrolled to
	 */
	private boolean searchNode(String text, DefaultMutableTreeNode focus, boolean found) {
		Enumeration children = focus.children();
		if (children != null) {
			while (children.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)children.nextElement();
				Object user = node.getUserObject();
				if (user instanceof TreeItem) {
					boolean matched = ((TreeItem)user).matches(text);
					// Only the first match is scrolled to; later matches are only marked for the
					// renderer.
					if (!found && matched) {
						ArrayList nodes = new ArrayList();
						TreeNode element = node;
						while (element != null) {
							nodes.add(element);
							element = element.getParent();
						}
						Object[] roll = new Object[nodes.size()];
						Object[] path = nodes.toArray();
						// getParent yields leaf-to-root order, so reversing gives the root-first
						// order TreePath needs.
						for (int index = 0; index < roll.length; index++)
							roll[index] = path[roll.length - index - 1];
						TreePath treePath = new TreePath(roll);
						tree.scrollPathToVisible(treePath);
						found = true;
					}
				}
				// Every node is visited even after a match, because matches() also resets stale
				// marks.
				found = searchNode(text, node, found);
			}
		}
		return found;
	}

} //-- TreeView --//
