package app.teamwork;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Teamwork pop-up, Switch entry.
 */
public class SwitchCommand extends MenuIcon {
}
