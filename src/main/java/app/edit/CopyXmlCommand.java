package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Copy to Clipboard as XML entries.
 */
public class CopyXmlCommand extends MenuIcon {
}
