/*
 * Closes the full-screen dialog when its button is pressed, unlocks the owning frame, and sets
 * FullScreenPanel.enabled back to true so later frame activations may show the dialog again.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener
{
    final FullScreenPanel panel;
    
    CloseButtonListener(final FullScreenPanel panel) {
        super();
        this.panel = panel;
    }
	
	public void actionPerformed(final ActionEvent actionEvent) {
        this.panel.closeDialog();
        this.panel.window.setLocked(false);
        FullScreenPanel.enabled = true;
    }
}
