package app.menu;

import app.buttons.MenuButton;

/** The menu button of the menu controls: a MenuButton over the menu provider's menu. */
public class CharStream extends MenuButton {

	public CharStream(MenuProvider menuProvider) {
		super(menuProvider);
	}
}
