package app2.diagramcommon;

import app.menuicons.MenuIcon;

/**
 * An icon of a model element kind. The tree holds no drawing for it, so it paints nothing at the size it is given, as
 * MenuIcon does.
 */
public class BusinessRuleIcon extends MenuIcon {
}
