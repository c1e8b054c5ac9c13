package app.diagramicons;

import app.menuicons.MenuIcon;

/**
 * The base of the drawn icons of the form diagram dialog (app.zalvevel.ZalveVelDialog): one a
 * relationship kind or a presentation choice. The tree holds no drawing for them, so each paints
 * nothing at the size it is given, as the main menu's icons do.
 */
public class DiagramIcon extends MenuIcon {
}
