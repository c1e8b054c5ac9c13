package app.icons;

import javax.swing.ImageIcon;

/**
 * The small icons that menus, menu items and tree rows share. The default icon (under its several
 * names) is the empty toolbar icon, which keeps a menu's items aligned and sets a tree's row
 * height; the others are loaded by name through IconResolver.
 */
public class MenuIcons {

	public static final ImageIcon DEFAULT_ICON = IconResolver.resolveIcon(null);
	public static final ImageIcon DEFAULT = DEFAULT_ICON;
	public static final ImageIcon defaultIcon = DEFAULT_ICON;
	public static final ImageIcon DEFAULT_MENU_ICON = DEFAULT_ICON;
	public static final ImageIcon MENU_ITEM = DEFAULT_ICON;
	public static final ImageIcon BLANK = DEFAULT_ICON;
	public static final ImageIcon TREE_ROW = DEFAULT_ICON;
	public static final ImageIcon rowIcon = DEFAULT_ICON;

	public static final ImageIcon NEW_DOCUMENT = IconResolver.resolveIcon("icons/toolbar/New.png");
	public static final ImageIcon DOCUMENT = IconResolver.resolveIcon("icons/toolbar/Documentation.png");
	public static final ImageIcon document = DOCUMENT;
	public static final ImageIcon documentIcon = DOCUMENT;
	public static final ImageIcon SHOW_VIEW = IconResolver.resolveIcon("icons/menu/ViewEditor.png");
	public static final ImageIcon references = IconResolver.resolveIcon("icons/menu/ReferencedProject.png");
	public static final ImageIcon REMOVE_FROM_USE_CASE = IconResolver.resolveIcon("icons/menu/Remove.png");
	public static final ImageIcon OPTIONS_ICON = IconResolver.resolveIcon("icons/menu/DisplayOptionIcon.png");
	public static final ImageIcon configureIcon = OPTIONS_ICON;
	public static final ImageIcon TEMPLATE = IconResolver.resolveIcon("icons/menu/Template.png");
	public static final ImageIcon revisionHistoryIcon = IconResolver.resolveIcon("icons/menu/RevisionHistory.png");

	private MenuIcons() {
	}
}
