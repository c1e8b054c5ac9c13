package teamwork.ui;

/**
 * Two flags: whether an item can be selected and whether it is shown.
 */
interface SelectionFlags {
    boolean isSelectable();

    boolean isVisible();
}
