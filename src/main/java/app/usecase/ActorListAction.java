package app.usecase;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Actor List menu entry.
 */
public class ActorListAction extends MenuIcon {
}
