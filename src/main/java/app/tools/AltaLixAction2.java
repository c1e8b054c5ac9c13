package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Shape Editor menu entry.
 */
public class AltaLixAction2 extends MenuIcon {
}
