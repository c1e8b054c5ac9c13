package app.ui.menu;

import javax.swing.JMenu;

import app.command.CreateCommand;
import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;

/**
 * The presentation items a menu shares with the note shape's menu: the display mode, basic (1) or
 * full (2), of the selected elements, added where the menu does not hold them yet.
 */
public class MenuHelper {

	private MenuHelper() {
	}

	public static void populate(final MenuBuilderCallback callback, JMenu menu, String command) {
		LanguageManager lm = LanguageManager.getInstance();
		add(callback, menu, command, "DisplayModeBasic", lm.translate("Basic"), 1);
		add(callback, menu, command, "DisplayModeFull", lm.translate("Full"), 2);
	}

	private static void add(final MenuBuilderCallback callback, JMenu menu, String command, String id, final String title,
			final int mode) {
		if (callback.getAction(id) != null) {
			return;
		}
		menu.add(callback.createMenuItem(id, command, title, null));
		callback.getAction(id).setController(new DisplayModeAction(callback, title, mode));
	}

	/** Sets the display mode on the selected elements. */
	private static class DisplayModeAction extends app.actions.ActionBase {
		final MenuBuilderCallback callback;
		final String title;
		final int mode;

		DisplayModeAction(MenuBuilderCallback callback, String title, int mode) {
			this.callback = callback;
			this.title = title;
			this.mode = mode;
		}

		public void performAction(com.vp.plugin.action.VPAction action, com.vp.plugin.action.VPContext context,
				java.awt.event.ActionEvent event) {
			callback.applyToSelection(new CreateCommand(null, title, 1), new ElementHandler(mode) {
				public void handle(DiagramElement element) {
					element.setIntProperty("displayMode", value);
				}
			}, "displayMode", Integer.TYPE);
		}
	}
}
