package app2.commands;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.action.MenuEntry;
import app.actions.ActionRouter;

/**
 * A command of a ribbon popup's source list: a button with its title and icon that routes its
 * command key when clicked; the action id names the command in the menu configuration.
 */
public class MenuCommand extends MenuEntry {

	public final String title;

	public final ResizableIcon icon;

	public final String key;

	public final String actionId;

	public MenuCommand(String title, ResizableIcon icon, String key, String actionId, String label) {
		super(label);
		this.title = title;
		this.icon = icon;
		this.key = key;
		this.actionId = actionId;
	}

	/** A new button for each menu that is built, routing the key on a click. */
	@Override
	public JCommandMenuButton getCommand() {
		JCommandMenuButton button = new JCommandMenuButton(title, icon);
		button.getActionModel().setActionCommand(key);
		button.addActionListener(e -> ActionRouter.getInstance().route(key));
		return button;
	}
}
