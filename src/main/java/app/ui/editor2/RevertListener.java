package app.ui.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in merge panel to accept the remote side. 
 * 
 */
class RevertListener implements ActionListener {

	/** Parent panel performing the action. */
    final MergePanel panel;
    
    /**
     * Constructor.
     */
    RevertListener(MergePanel panel) {
    	// Keeps the merge panel whose revert method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when revert button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel sets the accept-remote flag and refreshes the view.
		panel.revert();
    }
}
