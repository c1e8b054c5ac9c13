package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Duplicate entry.
 */
public class DuplicateCommand extends MenuIcon {
}
