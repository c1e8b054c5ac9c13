package app.dependents;

import javax.swing.JPopupMenu;

/**
 * A popup menu that tells whether the elements it was opened on may be changed; the transit items
 * it holds are enabled only then.
 */
public class LockablePopupMenu extends JPopupMenu {

    private final boolean modifiable;

    public LockablePopupMenu(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean isModifiable() {
        return modifiable;
    }
}
