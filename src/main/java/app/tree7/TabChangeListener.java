package app.tree7;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.MutableTreeNode;

/**
 * Keeps the shared tree in step with the selected tab.
 */
class TabChangeListener implements ChangeListener {

	final TreeView view;

	TabChangeListener(TreeView view) {
		this.view = view;
	} //-- constructor --//

	/**
	 * Move the shared tree into the selected tab and show that tab's nodes.
	 */
	public void stateChanged(ChangeEvent event) {
		// Removing the last tab leaves no selection, so the move is skipped.
		if (view.tabs.getSelectedComponent() != null) {
			((JComponent)view.tabs.getSelectedComponent()).add(view.scroll);
			// Relies on nodes holding one entry per tab in the same order.
			MutableTreeNode node = (MutableTreeNode)view.nodes.get(view.tabs.getSelectedIndex());
			view.root.removeAllChildren();
			view.root.add(node);
			view.tree.revalidate();
			view.tree.updateUI();
		}
	} //-- stateChanged --//

} //-- TabChangeListener --//
