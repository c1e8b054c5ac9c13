package app.teamwork;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Teamwork pop-up, Tag entry.
 */
public class TagCommand extends MenuIcon {
}
