package app.sync2;

import teamwork.ui.ProjectItem;

/**
 * Actions available on project tree items.
 */
public interface TreeActions {

    /**
     * Whether the item can be edited.
     */
    boolean canEdit(ProjectItem item);

    /**
     * Whether the item can be deleted.
     */
    boolean canDelete(ProjectItem item);

    /**
     * Gets the display name for the item.
     * @param item The project item
     * @param includeStateMarker Whether to include state markers
     * @return The formatted name for display
     */
    String titleFor(ProjectItem item, boolean includeStateMarker);

    /**
     * Tooltip text shown for the item.
     */
    String tooltipFor(ProjectItem item);

    /**
     * Runs the item's action.
     */
    void perform(ProjectItem item);

    /**
     * Label text shown for the item.
     */
    String labelFor(ProjectItem item);

    /** Why the item's lock stands in the way (its label) when it may not be edited; else null. */
    default String lockStatusText(ProjectItem item) {
        return canEdit(item) ? null : labelFor(item);
    }

    /** Locks the item and watches the lock (the lock action, a lock before update). */
    boolean lock(ProjectItem item);

    boolean requestLock(ProjectItem item);

    boolean tryLock(ProjectItem item);

    boolean canLock(ProjectItem item);

    /** Unlocks the item after a commit or update; null on success, else the error. */
    String release(ProjectItem item, boolean stopWatch);

    String refresh(ProjectItem item, boolean stopWatch);

    String refreshItem(ProjectItem item, boolean stopWatch);

    String notifyChange(ProjectItem item, boolean stopWatch);

    /** Forces the item's lock open (the one who holds it needs not wait); null on success. */
    String getOwnerOf(ProjectItem item);

    String getNameOf(ProjectItem item);

    String nameOf(ProjectItem item);

    boolean track(ProjectItem item);

    /** Locks the item before a merge is committed into it. */
    boolean validateCommit(ProjectItem item);
}
