package app.icons;

import app.menuicons.MenuIcon;

/**
 * The icon of the Close Full Screen button of the status bar.
 */
public class CloseFullScreenIcon extends MenuIcon {
}
