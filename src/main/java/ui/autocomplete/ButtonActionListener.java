/*
 * Arrow-button click: unless the popup was open at the press, clears the filter and opens the
 * popup, restoring the previous list selection; null typedText keeps completion from rewriting the
 * field.
 */
package ui.autocomplete;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
	
	final AutoCompleteBox owner;
	
	ButtonActionListener(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt) {
		if (!owner.wasPopupVisible) {
			owner.typedText = null;
			Object selected = owner.list.getSelectedValue();
			owner.filter("", false);
			owner.textField.requestFocus();
			if (selected != null) {
				owner.list.setSelectedValue(selected, true);
			}
			owner.showPopup();
		}
	}
}
