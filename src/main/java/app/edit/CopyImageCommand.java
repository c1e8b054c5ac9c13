package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Copy to Clipboard as Image entries (JPG, EMF, PDF).
 */
public class CopyImageCommand extends MenuIcon {
}
