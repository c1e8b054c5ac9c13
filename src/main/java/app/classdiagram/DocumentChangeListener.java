/*
 * Reacts to edits in the compartment's inline editor document by queuing a RepaintTask on the
 * Swing event thread, which applies the text and repaints.
 */
package app.classdiagram;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	final CompartmentPane owner;
	
	DocumentChangeListener(CompartmentPane compartmentPane) {
		this.owner = compartmentPane;
	}
	
	/**
	 * Attribute-only changes need no model update.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	public void insertUpdate(DocumentEvent e) {
		if (owner.editorComponent != null) {
			scheduleRepaint();
		}
	}

	public void removeUpdate(DocumentEvent e) {
		// Unlike insertions, removals are queued without checking editorComponent; RepaintTask
		// checks it again before acting.
		scheduleRepaint();
	}
	
    private void scheduleRepaint() {
	    // invokeLater runs the update after the current document mutation has finished.
	    SwingUtilities.invokeLater(new RepaintTask(this));
	}

}
