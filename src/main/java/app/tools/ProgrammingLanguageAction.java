package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Configure pop-up, Configure Programming Language... entry.
 */
public class ProgrammingLanguageAction extends MenuIcon {
}
