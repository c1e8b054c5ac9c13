package app.webdiagram;

import app.menuicons.MenuIcon;

/**
 * The icon of the Web Diagram menu item.
 */
public class WebDiagramAction extends MenuIcon {
}
