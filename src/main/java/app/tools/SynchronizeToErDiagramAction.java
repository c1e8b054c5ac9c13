package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Synchronize to Entity Relationship Diagram entry.
 */
public class SynchronizeToErDiagramAction extends MenuIcon {
}
