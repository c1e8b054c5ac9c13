package app.popup;

import javax.swing.JPopupMenu;

/** A popup menu shown at a point of a component. */
public class ContextPopup extends JPopupMenu {
}
