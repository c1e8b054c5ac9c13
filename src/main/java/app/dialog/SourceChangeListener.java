/*
 * Forwards each radio's item changes to updateEnabledState, so only the chosen source's controls
 * stay enabled.
 */
package app.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SourceChangeListener implements ItemListener {

	final HelpSourceDialog dialog;

	SourceChangeListener(HelpSourceDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		dialog.updateEnabledState();
	}
}
