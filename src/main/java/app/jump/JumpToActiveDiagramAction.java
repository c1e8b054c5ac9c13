package app.jump;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Jump to Element in Active Diagram entry.
 */
public class JumpToActiveDiagramAction extends MenuIcon {
}
