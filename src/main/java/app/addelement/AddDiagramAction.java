package app.addelement;

import app.menuicons.MenuIcon;

/**
 * The icon of an entry of the user story references' Add References pop-up
 * (app.diagram11.AddElementPopup). The tree holds no drawing for it, so it paints nothing at the
 * size it is given, as MenuIcon does.
 */
public class AddDiagramAction extends MenuIcon {
}
