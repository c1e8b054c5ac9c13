package app.teamwork;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Teamwork pop-up, Logout entry.
 */
public class LogoutCommand extends MenuIcon {
}
