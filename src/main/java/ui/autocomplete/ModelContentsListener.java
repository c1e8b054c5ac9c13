package ui.autocomplete;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ModelContentsListener implements ListDataListener {
	
	final AutoCompleteBox owner;
	
	ModelContentsListener(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	public void contentsChanged(ListDataEvent evt) {
		// Cleared first so the list selection is rebuilt from the model's selection below.
		owner.list.getSelectionModel().clearSelection();
		if (owner.model != null) {
			// when the user is not typing, select the element matching the entered text
			if (owner.typedText == null) {
				// Matching ignores case; no match clears the model's selection.
				boolean found = false;
				String enteredText = owner.getText();
				for (int i = 0, size = owner.model.getSize(); i < size; i++) {
					Object element = owner.model.getElementAt(i);
					if (enteredText.toLowerCase().equals(element.toString().toLowerCase())) {
						owner.model.setSelectedItem(element);
						found = true;
						break;
					}
				}
				if (!found) {
					owner.model.setSelectedItem(null);
				}
			}
			// update the popup's selection to match
			owner.list.setSelectedValue(owner.model.getSelectedItem(), true);
			// Resizes only while shown; showPopup resizes before opening anyway.
			if (owner.isPopupVisible()) {
				// reset the size to reflect the size of the updated list
				owner.resizePopup();
			}
		}
	}

	public void intervalAdded(ListDataEvent evt) {
	}

	public void intervalRemoved(ListDataEvent evt) {
	}
}
