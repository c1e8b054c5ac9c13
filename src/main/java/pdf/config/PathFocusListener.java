package pdf.config;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus Listener of the path text field
 *
 */
class PathFocusListener implements FocusListener {
	final FontFileDialog dialog;

	/**
	 * Constructor for PathFocusListener
	 * 
	 * @param dialog
	 */
	PathFocusListener(FontFileDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void focusGained(FocusEvent event) {
		// Do nothing
	}

	@Override
	public void focusLost(FocusEvent event) {
		// Hide the combo box popup
		dialog.pathComboBox.hidePopup();
	}
}
