package app.teamwork;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Teamwork pop-up, Branch entry.
 */
public class BranchCommand extends MenuIcon {
}
