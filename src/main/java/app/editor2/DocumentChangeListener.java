/*
 * Sends every insert, remove and attribute change of a cell's document to one handler. That
 * handler re-evaluates the cell's edit state through validateAndCommit and then resets the panel's
 * itemListener, so each keystroke can move the state from None to Changed.
 */
package app.editor2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	public DocumentChangeListener(EditableTextCell cell, ConfirmationPanel panel) {
		super();
		this.cell = cell;
		this.panel = panel;
	}
	private final EditableTextCell cell;
	private final ConfirmationPanel panel;

	@Override
	public void insertUpdate(DocumentEvent e) {
		update(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		update(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		update(e);
	}
	
	private void update(DocumentEvent e) {
		cell.validateAndCommit();
		
		panel.itemListener.reset();
	}

}
