package app.toolbar;

import javax.swing.Icon;

/**
 * The icons of a toolbar's template commands (apply, save as, manage) and of its menu entry.
 */
public interface ToolbarIcons {

	String getApplyIconPath();

	String getSaveIconPath();

	String getManageIconPath();

	Icon getMenuIcon();
}
