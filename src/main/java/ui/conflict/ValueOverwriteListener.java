package ui.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in value conflict panel to overwrite with the
 * local value.
 * 
 */
class ValueOverwriteListener implements ActionListener {

	/** Parent panel performing the action. */
    final ValueConflictPanel panel;
    
    /**
     * Constructor.
     */
    ValueOverwriteListener(ValueConflictPanel panel) {
    	// Keeps the panel whose package-private overwrite method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when overwrite button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel handles the action and also refreshes itself and the parent tree.
		panel.overwrite();
    }
}
