package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Synchronize to Class Diagram entry.
 */
public class SynchronizeToClassDiagramAction extends MenuIcon {
}
