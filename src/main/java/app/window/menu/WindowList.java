/*
 * JList over a WindowRegistry, drawn by WindowCellRenderer and backed by WindowListModel.
 */
package app.window.menu;

import javax.swing.JList;

public class WindowList extends JList {
	final WindowRegistry manager;

	public WindowList(WindowRegistry model) {
		super();
		manager=model;
		setCellRenderer(new WindowCellRenderer(this));
		setModel(new WindowListModel(this));
		// Runs after setModel so the registry's selected item can be found in the model and
		// scrolled into view.
		setSelectedValue(manager.getSelectedItem(), true);
	}

	public WindowMenuItem getSelectedWindowItem(){
		final WindowMenuItem result=(WindowMenuItem) super.getSelectedValue();
		return result;
	}
}
