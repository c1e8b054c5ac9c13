package teamwork.ui;

/**
 * Two flags: whether an item can be selected and whether it is shown.
 */
interface SelectionFlags {
    boolean isSelectable();

    boolean isVisible();

    /** The change tree lists the local changes when they are selectable. */
    default boolean canShowChanges() {
        return isSelectable();
    }

    /** The change tree lists the server's items when they are visible. */
    default boolean canShowRootItems() {
        return isVisible();
    }
}
