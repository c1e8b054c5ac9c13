package app.menuicons;

/**
 * The icon of the Manage User Story Statuses menu item.
 */
public class UserStoryStatusesAction extends MenuIcon {
}
