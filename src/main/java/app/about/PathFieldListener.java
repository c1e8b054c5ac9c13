/*
 * Calls updateState on every insertion, removal or attribute change in the path field, so the Dump
 * button and the warning follow each keystroke and each programmatic setText.
 */
package app.about;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathFieldListener implements DocumentListener {
	final DumpMemoryPanel panel;
	
	PathFieldListener(DumpMemoryPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void removeUpdate(DocumentEvent e) {
		panel.updateState();
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		panel.updateState();
	}
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		panel.updateState();
	}
}
