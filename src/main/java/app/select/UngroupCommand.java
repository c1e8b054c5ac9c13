package app.select;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Ungroup entry.
 */
public class UngroupCommand extends MenuIcon {
}
