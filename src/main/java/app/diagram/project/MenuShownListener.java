package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;

/**
 * Listens for SWT Show events; only menus are handled.
 */
final class MenuShownListener implements Listener {
	public void handleEvent(Event event) {
		// refreshes the actions when a menu is shown while an editor is active
		if (event.widget instanceof Menu) {
			// Actions are refreshed only while there is an active editor; menus shown with no
			// active editor change nothing.
			if (VPSDEECPlugin.getDefault().getEditorManager().getActiveEditor() != null)
				VPSDEECPlugin.getDefault().getActionManager().update(true);
		}
	}
}
