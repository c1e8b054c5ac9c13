package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Reverse DDL menu entry.
 */
public class ReverseDdlAction extends MenuIcon {
}
