/*
 * Copies a chosen earlier comment from the history combo into the text area, then reselects the
 * placeholder.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

final class HistoryItemListener implements ItemListener {

	HistoryItemListener(JComboBox box, JTextArea area) {
		this.box = box;
		this.textArea = area;
		this.updating = false;
	}

	public void itemStateChanged(ItemEvent e) {
		// Skips the event that the listener's own reselect of the placeholder fires; only String
		// items are copied, so picking the placeholder does nothing.
		if (this.updating) {
			return;
		}
		
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Object item = this.box.getSelectedItem();
			if (item instanceof String) {
				this.textArea.setText((String) item);
				
				// restore the placeholder item
				this.updating = true;
				this.box.setSelectedItem(CommentPanel.placeholder);
				this.updating = false;
			}
		}
	}
	
	final JComboBox box;
	final JTextArea textArea;
	private boolean updating;
}
