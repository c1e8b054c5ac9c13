package app.icons;

import app.menuicons.MenuIcon;

/**
 * The icon of the message button of the status bar.
 */
public class MessageIcon extends MenuIcon {
}
