package app.icons;

import app.menuicons.MenuIcon;

/**
 * The icon of the description button of the status bar.
 */
public class DescriptionIcon extends MenuIcon {
}
