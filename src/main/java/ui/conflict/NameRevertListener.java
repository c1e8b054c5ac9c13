package ui.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in name conflict panel to revert to the
 * conflicting name. 
 * 
 */
class NameRevertListener implements ActionListener {

	/** Parent panel performing the action. */
    final NameConflictPanel panel;
    
    /**
     * Constructor.
     */
    NameRevertListener(NameConflictPanel panel) {
    	// Keeps the panel whose package-private revert method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when revert button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel executes the other view and refreshes itself and the tree.
		panel.revert();
    }
}
