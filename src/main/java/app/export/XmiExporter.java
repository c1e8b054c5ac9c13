package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, XMI... entry.
 */
public class XmiExporter extends MenuIcon {
}
