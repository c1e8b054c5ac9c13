/*
 * List model for the element filter combo. The ALL_ITEM label always comes first, followed by the
 * provider names sorted while ignoring case.
 */
package app.conflict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

class FilterComboModel extends DefaultComboBoxModel {

	private List items = new ArrayList();
	
	final FilterPanel owner;
	
	public FilterComboModel(FilterPanel filterPanel) {
		owner = filterPanel;
		items.add(FilterPanel.ALL_ITEM);
	}

	@Override
	public Object getElementAt(int index) {
		return items.get(index);
	}

	@Override
	public int getSize() {
		return items.size();
	}
	
	/**
	 * Sorts the caller's list in place before copying it, and keeps duplicates. For example, ["b",
	 * "A"] becomes All, A, b.
	 */
	public void setItems(List<String> elements) {
		Collections.sort(elements, new CaseInsensitiveComparator(this));
		items.clear();
		items.add(FilterPanel.ALL_ITEM);
		items.addAll(elements);
	}

}
