package ui.autocomplete;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ItemClickListener extends MouseAdapter {
	
	final AutoCompleteBox owner;
	
	ItemClickListener(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	public void mousePressed(MouseEvent evt) {
		// select the clicked item in the model, keeping the entered text as filter
		owner.typedText = owner.getText();
		owner.selectModelIndex(owner.typedText, owner.list.locationToIndex(evt.getPoint()));
		owner.hidePopup();
	}
}
