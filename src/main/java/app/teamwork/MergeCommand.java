package app.teamwork;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Teamwork pop-up, Merge entry.
 */
public class MergeCommand extends MenuIcon {
}
