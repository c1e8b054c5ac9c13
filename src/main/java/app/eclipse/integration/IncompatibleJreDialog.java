/*
 * Runnable that shows the stored message in an information dialog titled "Incompatible JRE" over
 * the active shell; launch hands it to Display.syncExec when it is called off the UI thread.
 */
package app.eclipse.integration;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

class IncompatibleJreDialog implements Runnable {
	final StringBuffer message;
	final IntegrationManager manager;
	
	IncompatibleJreDialog(IntegrationManager manager, StringBuffer message){
		this.manager = manager;
		this.message = message;
	}
	
	public void run() {
		MessageDialog.openInformation(Display.getDefault().getActiveShell(), "Incompatible JRE", message.toString());
	}

	
}
