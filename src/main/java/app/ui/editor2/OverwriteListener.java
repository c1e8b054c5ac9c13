package app.ui.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in merge panel to accept the local side.
 * 
 */
class OverwriteListener implements ActionListener {

	/** Parent panel performing the action. */
    final MergePanel panel;
    
    /**
     * Constructor.
     */
    OverwriteListener(MergePanel panel) {
    	// Keeps the merge panel whose overwrite method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when overwrite button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel sets the accept-local flag and refreshes itself and the tree.
		panel.overwrite();
    }
}
