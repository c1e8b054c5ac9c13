package app2.actions;

import app.menuicons.MenuIcon;

/**
 * The icon of the file browser's Add File/Folder entry. The tree holds no drawing for it, so it paints nothing at the size it is given, as
 * MenuIcon does.
 */
public class AddFileAction extends MenuIcon {
}
