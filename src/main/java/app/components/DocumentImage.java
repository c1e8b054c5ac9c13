package app.components;

import app.menuicons.MenuIcon;

/**
 * The picture of a document the file lists show for a file. The tree holds no drawing for it, so
 * it paints nothing at the size it is given, as MenuIcon does.
 */
public class DocumentImage extends MenuIcon {
}
