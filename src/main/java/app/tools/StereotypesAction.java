package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Configure pop-up, Manage Stereotypes... entry.
 */
public class StereotypesAction extends MenuIcon {
}
