package app2.storyicons;

import app.menuicons.MenuIcon;

/**
 * An icon of the user story ribbon tabs (app.diagram11.UserStoryRibbonMenus). The tree holds no drawing for it, so it paints nothing at the size it is given, as
 * MenuIcon does.
 */
public class NewActivityIcon extends MenuIcon {
}
