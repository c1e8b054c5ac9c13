package app.teamwork;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Teamwork pop-up, Revert Local entry.
 */
public class RevertCommand extends MenuIcon {
}
