/*
 * Opens the workbench help page for a fixed help ID when a widget, such as the help toolbar
 * button, is selected.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

class HelpSelectionListener extends SelectionAdapter {
	final String helpId;

	HelpSelectionListener(String helpId) {
		this.helpId = helpId;
	}

	public void widgetSelected(SelectionEvent e) {
		try {
			IWorkbench workbench = PlatformUI.getWorkbench();
			// Reflection is used for both calls, so any failure, such as getHelpSystem being
			// absent, is only logged.
			Object helpSys = workbench.getClass().getMethod("getHelpSystem", new Class[0])
					.invoke(workbench, new Object[0]);
			helpSys.getClass().getMethod("displayHelp", new Class[] { String.class })
					.invoke(helpSys, new Object[] { helpId });
		} catch (Throwable t) {
			VPSDEECLogger.log(t);
		}
	}
}
