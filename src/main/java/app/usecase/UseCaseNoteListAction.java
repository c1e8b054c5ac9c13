package app.usecase;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Use Case Note List menu entry.
 */
public class UseCaseNoteListAction extends MenuIcon {
}
