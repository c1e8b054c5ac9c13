package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Paste Model Element entry.
 */
public class PasteModelElementCommand extends MenuIcon {
}
