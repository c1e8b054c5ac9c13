/*
 * Page backed by a tree handler and a split pane, where the split pane is also the tab component.
 * Change checks, close checks, emptiness and disposal are all delegated to the handler.
 */
package app.conflict;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.tree.TreeNode;

class TabPage implements Page {
	private final String title;
	private final AbstractTreeView handler;
	private final JSplitPane splitPane;
	final CommitDialog owner;

	public TabPage(CommitDialog aThis, String title, AbstractTreeView handler, JSplitPane split) {
		this.owner = aThis;
		this.title = title;
		this.handler = handler;
		this.splitPane = split;
	}

	public String getTitle() {
		return title;
	}

	public JComponent getComponent() {
		return splitPane;
	}

	public JSplitPane getSplitPane() {
		return this.splitPane;
	}

	public AbstractTreeView getHandler() {
		return this.handler;
	}

	public boolean hasChanges(boolean check) {
		return this.handler.hasProblems(check);
	}

	public void apply() {
		owner.pageList.updateState(handler);
		// Reads conflictPanel, which the dialog sets only after the pages are built, so apply must
		// not run before that.
		handler.setFilter(owner.conflictPanel.getFilter());
		handler.updateDetail();
	}

	public void reset() {
		handler.dispose();
	}

	public boolean tryClose() {
		boolean check = handler.checkAll();
		if (!check) {
			// A page that fails its check is brought to the front as the selected tab.
			owner.tabs.selectPage(this);
		}
		return check;
	}

	public boolean isEmpty() {
		// A root that is not a TreeNode, including a null root, counts as not empty. A TreeNode
		// root is empty when it has no children.
		Object root = handler.getTree().getModel().getRoot();
		if (root instanceof TreeNode) {
			return ((TreeNode) root).getChildCount() <= 0;
		}
		return false;
	}

	public boolean isEnabledFor(int targetMode) {
		// 0: project and files, 1: project only
		return targetMode == 0 || targetMode == 1;
	}

	public FilterProvider getContext() {
		return owner.conflictPanel;
	}

	public ConflictNavigator getView() {
		return this.handler;
	}
}
