package ui.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in name conflict panel to clear conflict.
 * 
 */
class NameResetListener implements ActionListener {

	/** Parent panel performing the action. */
    final NameConflictPanel panel;
    
    /**
     * Constructor.
     */
    NameResetListener(NameConflictPanel panel) {
    	// Keeps the panel whose package-private reset method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when reset button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel undoes both views and refreshes itself and the tree.
		panel.reset();
    }
}
