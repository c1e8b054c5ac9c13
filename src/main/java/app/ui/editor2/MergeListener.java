package app.ui.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in merge panel to accept the merge.
 * 
 */
class MergeListener implements ActionListener {

	/** Parent panel performing the action. */
    final MergePanel panel;
    
    /**
     * Constructor.
     */
    MergeListener(MergePanel panel) {
    	// Keeps the merge panel whose merge method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when merge button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel sets the accept-merge flag and refreshes the view.
		panel.merge();
    }
}
