package app.menu;

import app.buttons.MenuButton;

/** The menu button of the menu controls: a MenuButton over the menu provider's menu. */
public class ProviderMenuButton extends MenuButton {

	public ProviderMenuButton(MenuProvider menuProvider) {
		super(menuProvider);
	}
}
