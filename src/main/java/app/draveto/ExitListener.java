/*
 * Ends the application through the shared ExitController, which hides the window and then exits,
 * whenever its action fires.
 */
package app.draveto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener implements ActionListener {
	final ExitController ec;
	final ConvertorDialog dialog;
	
	
	ExitListener(ConvertorDialog d, ExitController ec) {
		super();
		dialog = d;
		this.ec = ec;
	}

	public void actionPerformed(ActionEvent arg0) {
		ec.exit();
	}
}
