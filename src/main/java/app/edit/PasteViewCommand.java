package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Paste View entry.
 */
public class PasteViewCommand extends MenuIcon {
}
