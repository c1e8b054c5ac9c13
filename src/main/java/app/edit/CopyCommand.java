package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Default Copy and Copy Within entries.
 */
public class CopyCommand extends MenuIcon {
}
