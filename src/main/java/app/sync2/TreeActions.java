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
}
