package app.menuicons;

/**
 * The icon of the Manage User Story Tags menu item.
 */
public class UserStoryTagsAction extends MenuIcon {
}
