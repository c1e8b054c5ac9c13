package app.ui.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in merge panel to clear all accept flags.
 * 
 */
class ResetListener implements ActionListener {

	/** Parent panel performing the action. */
    final MergePanel panel;
    
    /**
     * Constructor.
     */
    ResetListener(MergePanel panel) {
    	// Keeps the merge panel whose reset method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when reset button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel clears all three accept flags and refreshes the view.
		panel.reset();
    }
}
