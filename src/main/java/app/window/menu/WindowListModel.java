/*
 * List model that reads its size and elements straight from the registry instead of
 * DefaultListModel's own storage, and forces single selection on the list.
 */
package app.window.menu;

import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;

class WindowListModel extends DefaultListModel {
	final WindowList list;

	public WindowListModel(WindowList m) {
		super();
		list=m;
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	@Override
	public int getSize() {
		return list.manager.size();
	}

	@Override
	public Object getElementAt(int index) {
		return list.manager.getItem(index);
	}
}
