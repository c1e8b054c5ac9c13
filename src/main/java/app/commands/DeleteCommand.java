package app.commands;

import app.menuicons.MenuIcon;

/**
 * The icon of the Delete command of the menus.
 */
public class DeleteCommand extends MenuIcon {
}
