/*
 * Combo box model backed by the owner's generalizationSets list. It reads the list afresh on every
 * call and stores only the selected item. Callers use refresh after changing the list elsewhere,
 * to report every row as changed.
 */
package app.ui.menu;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

class GeneralizationSetComboModel extends AbstractListModel	implements ComboBoxModel {
	final GeneralizationSetSupport owner;
	private Object selectedItem;

	GeneralizationSetComboModel(GeneralizationSetSupport supporter) {
		super();
		owner = supporter;
	}

	final void refresh() {
		// The range runs from 0 to the current size, so the whole list is announced.
		fireContentsChanged(this, 0, getSize());
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(Object item) {
		selectedItem = item;
	}

	public Object getElementAt(int index) {
		return owner.generalizationSets.get(index);
	}

	public int getSize() {
		return owner.generalizationSets.size();
	}
}
