package app.matrix;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Impact Analysis pop-up, Matrix entry.
 */
public class MatrixAction extends MenuIcon {
}
