package ui.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to button click in name conflict panel to overwrite with the
 * local name.
 * 
 */
class NameOverwriteListener implements ActionListener {

	/** Parent panel performing the action. */
    final NameConflictPanel panel;
    
    /**
     * Constructor.
     */
    NameOverwriteListener(NameConflictPanel panel) {
    	// Keeps the panel whose package-private overwrite method is called on click.
    	this.panel = panel;
    }

	/**
	 * Invoked when overwrite button is clicked.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// The panel executes the local view and refreshes itself and the tree.
		panel.overwrite();
    }
}
