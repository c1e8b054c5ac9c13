package app.jump;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Jump to Diagram entry.
 */
public class JumpToDiagramAction2 extends MenuIcon {
}
