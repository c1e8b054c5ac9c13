/*
 * Abstract list and combo box model holding a filter text and a selected item; subclasses supply
 * refilter, which rebuilds the visible elements, and isFiltered.
 */
package ui.autocomplete;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public abstract class FilterComboModel extends AbstractListModel implements ComboBoxModel {

	protected String filterText;

	protected Object selected;

	public void setFilterText(String filterText, boolean updateSelect) {
		if (this.filterText != filterText) {
			this.filterText = filterText;
			refilter();
			// The first element is selected only with updateSelect, nonempty text and isFiltered
			// false; otherwise the selection is cleared.
			if (!isFiltered() && filterText.length() != 0 && updateSelect) {
				setSelectedItem(getElementAt(0));
			} else if (filterText != null && filterText.length() == 0) {
				setSelectedItem(null);
			} else {
				setSelectedItem(null);
			}
		}
	}

	public void setFilterItem(String filterText, Object defaultItem) {
		if (this.filterText != filterText) {
			this.filterText = filterText;
			refilter();
			if (!isFiltered()) {
				setSelectedItem(defaultItem);
			} else {
				setSelectedItem(null);
			}
		}
	}

	public String getFilterText() {
		return filterText;
	}

	public Object getSelectedItem() {
		return selected;
	}

	public void setSelectedItem(Object anItem) {
		// A String argument is swapped for the first element whose text equals it, so the real
		// element is stored.
		if (anItem instanceof String) {
			for (int i = 0, size = getSize(); i < size; i++) {
				Object element = getElementAt(i);
				if (element.toString().equals(anItem)) {
					anItem = element;
					break;
				}
			}
		}
		// Firing only on a real change stops ModelContentsListener, which calls this from inside
		// contentsChanged, from re-entering without end.
		if ((selected != null && !selected.equals(anItem))
		|| (selected == null && anItem != null)) {
			selected = anItem;
			fireContentsChanged(this, -1, -1);
		}
	}

	public abstract void refilter();

	public abstract boolean isFiltered();

}
