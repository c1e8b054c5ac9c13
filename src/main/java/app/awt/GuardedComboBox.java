package app.awt;

import javax.swing.JComboBox;

import app.search.MenuActionHandler;

/**
 * Combo box whose selection changes can be taken over by the owning panel.
 */
class GuardedComboBox extends JComboBox {

    final UseCasePanel owner;

    /**
     * Creates the chooser component.
     * @param owner owning panel
     * @param items initial items
     */
    GuardedComboBox(UseCasePanel owner, Object[] items) {
        super(items);
        this.owner = owner;
    }

    /**
     * Updates the selection unless the item was handled elsewhere.
     * @param item selected item
     */
    @Override
    public void setSelectedItem(Object item) {
        // Items are routed to the menu action handler only when no update holds the lock; if the
        // handler consumes the item, the combo box selection itself stays unchanged.
        if (!owner.updateLock.isLocked() &&
        MenuActionHandler.handleAction(owner, item,
        owner.listeners)) {
            return;
        }
        super.setSelectedItem(item);
    }

}
