/*
 * Base for the plugin's menu actions: it is enabled by the plugin's edition check, and runAction
 * hands doRun to the Swing event thread through an ActionInvoker. The static running flag lets
 * only one action be queued or running at a time. ActionInvoker clears the flag when doRun ends,
 * and only then is a new run accepted.
 */
package app.action;

import com.vp.vpsde.ec.VPSDEECPlugin;

import javax.swing.SwingUtilities;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Shell;

import app.diagram.project.ProjectMenu;

public abstract class ActionBase implements ActionHandler {
	private IAction action;
	// Set while an action is queued or running on the Swing thread
	static boolean running = false;

	public boolean isEnabledFor(Object value) {
		return VPSDEECPlugin.getDefault().isEditionChecked();
	}

	public Shell getShell2() {
		return VPSDEECPlugin.getWorkbenchWindow().getShell();
	}

	public ProjectMenu getController() {
		return ProjectMenu.getInstance();
	}

	public void runAction(final IAction action) {
		// Unchecked radio items are ignored, so in a radio group only the item that became checked
		// goes on to run.
		if (action.getStyle() == IAction.AS_RADIO_BUTTON && !action.isChecked()) {
			return;
		}
		// A request that arrives while another action is queued or running is dropped, not queued
		// for later.
		if (running) {
			return;
		}
		running = true;
		Runnable runnable = new ActionInvoker(this, action);
		SwingUtilities.invokeLater(runnable);
	}

	public void doRun(final IAction action) throws Throwable {
		//Do nothing stub. may be overriden
	}

	public boolean isCheckedFor(Object value) {
		return false;
	}

	public void setAction(IAction action) {
		this.action = action;
	}

	public IAction getAction() {
		return action;
	}

}
