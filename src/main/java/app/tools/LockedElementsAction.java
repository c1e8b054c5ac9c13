package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Configure pop-up, Manage Locked Elements... entry.
 */
public class LockedElementsAction extends MenuIcon {
}
