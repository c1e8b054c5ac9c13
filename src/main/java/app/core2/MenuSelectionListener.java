package app.core2;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener for updating toolbar state based on menu selection
 */
class MenuSelectionListener implements ChangeListener {

    /**
     * Tracks whether a menu path was selected at the last change, so the owner is told only when
     * the state flips, not on every selection event.
     */
    private boolean menuActive;
    final PaneManager owner;

    /**
     * Create new MenuSelectionListener
     * @param owner Owner to notify when a menu becomes active or inactive
     */
    MenuSelectionListener(PaneManager owner) {
        super();
        this.owner = owner;
        menuActive = false;
    }

    /**
     * Handle menu selection changed
     * @param changeevent State change event
     */
    public void stateChanged(ChangeEvent changeevent) {
        // An empty or null selected path means no menu is open; any non-empty path means one is.
        MenuElement menuelement[] = MenuSelectionManager.defaultManager().getSelectedPath();
        if (menuelement != null && menuelement.length > 0) {
            if (!menuActive) {
                menuActive = true;
                owner.setToolbarActive(true);
            }
        } else if (menuActive) {
            menuActive = false;
            owner.setToolbarActive(false);
        }
    }
}
