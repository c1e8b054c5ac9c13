package ui.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in value conflict panel to revert to the
 * conflicting value. 
 * 
 */
class ValueRevertListener implements ActionListener {

	/** Parent panel performing the action. */
    final ValueConflictPanel panel;
    
    /**
     * Constructor.
     */
    ValueRevertListener(ValueConflictPanel panel) {
    	// Keeps the panel whose package-private revert method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when revert button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel applies the other view and also refreshes itself and the parent tree.
		panel.revert();
    }
}
