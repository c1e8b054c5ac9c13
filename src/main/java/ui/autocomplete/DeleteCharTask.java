package ui.autocomplete;

/**
 * Refilters after a deletion has reached the text field.
 */
class DeleteCharTask implements Runnable {
	
	final KeyHandler owner;
	
	DeleteCharTask(KeyHandler owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.typedText = owner.owner.getText();
		// Text of one character or less is left unfiltered and the popup stays hidden.
		if (owner.owner.typedText.length() > 1) {
			// if an item is selected, drop the last character from the filter
			if (owner.owner.model.getSelectedItem() != null) {
				// With an item selected, the field still holds the completed tail, so one more
				// character is dropped from the filter.
				owner.owner.typedText = owner.owner.typedText.substring(0, owner.owner.typedText.length()-1);
			}
			// always clear the model's selection before refiltering
			owner.owner.model.setSelectedItem(null);
			owner.owner.filter(owner.owner.typedText, false);
			owner.owner.showPopup();
		}
	}
}
