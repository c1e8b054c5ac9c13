/*
 * Turns keys in the text field into popup and list actions. keyPressed moves the list selection
 * for arrow and page keys and closes the popup on Left, Right and Escape; keyTyped accepts the
 * highlighted item on Enter and refilters on deletion and plain characters. Those last two run
 * later through invokeLater, so the tasks read the field after the typed key has changed it.
 */
package ui.autocomplete;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ListModel;
import javax.swing.SwingUtilities;

class KeyHandler extends KeyAdapter {
	
	final AutoCompleteBox owner;
	
	KeyHandler(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_LEFT
				|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
			owner.typedText = "";
			owner.hidePopup();
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			if (owner.model != null) {
				// With the popup closed, Down filters by the field text selecting the first match
				// and opens the popup; otherwise it steps one row down.
				if (!owner.isPopupVisible()) {
					owner.typedText = owner.getText();
					owner.filter(owner.typedText.toString(), true);
					owner.showPopup();
				} else {
					int index = owner.list.getSelectedIndex();
					if (index < owner.model.getSize()) {
						owner.list.setSelectedIndex(index + 1);
						owner.list.ensureIndexIsVisible(index + 1);
					}
				}
			}
		} else if (e.getKeyCode() == KeyEvent.VK_UP) {
			int index = owner.list.getSelectedIndex();
			if (index > 0) {
				owner.list.setSelectedIndex(index - 1);
				owner.list.ensureIndexIsVisible(index - 1);
			}
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			// Moves by one less than the visible row count and clamps to the last row, e.g. row 3
			// with 8 visible rows goes to 10, or to 8 in a 9-element model.
			int index = owner.list.getSelectedIndex() + owner.list.getVisibleRowCount() - 1;
			if (index >= owner.model.getSize()) {
				index = owner.model.getSize() - 1;
			}
			owner.list.setSelectedIndex(index);
			owner.list.ensureIndexIsVisible(index);
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			int index = owner.list.getSelectedIndex() - owner.list.getVisibleRowCount() + 1;
			if (index < 0) {
				index = 0;
			}
			owner.list.setSelectedIndex(index);
			owner.list.ensureIndexIsVisible(index);
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			if (owner.isPopupVisible()) {
				owner.hidePopup();
				// Escape is consumed only when it closed the popup, so otherwise it reaches other
				// handlers.
				e.consume();
			}
		}
	}

	public void keyTyped(KeyEvent e) {
		if (e.getKeyChar() == '\n') {
			if (owner.isPopupVisible()) {
				int index = owner.list.getSelectedIndex();
				if (index >= 0) {
					ListModel listModel = owner.list.getModel();
					if (listModel instanceof FilterComboModel) {
						((FilterComboModel) listModel).setSelectedItem(owner.list.getModel().getElementAt(index));
					} else {
						// a normal model - will update via a listener
						owner.typedText = owner.getText();
						owner.filter(owner.typedText, true);
					}
				} else {
					// nothing selected in the list - filter by the entered text
					owner.typedText = owner.getText();
					owner.filter(owner.typedText, true);
				}
				owner.hidePopup();
			}
		} else if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE
				|| e.getKeyChar() == KeyEvent.VK_DELETE) {
			// refilter once the deletion has reached the text field
			owner.hidePopup();
			SwingUtilities.invokeLater(new DeleteCharTask(this));
		} else if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
			if (owner.isPopupVisible()) {
				owner.hidePopup();
				e.consume();
			}
		} else if (!e.isAltDown() && !e.isControlDown() && !e.isMetaDown()) {
			// Plain characters only; Alt, Ctrl or Meta combinations leave the popup alone.
			SwingUtilities.invokeLater(new ShowPopupTask(this));
		}
	}
}
