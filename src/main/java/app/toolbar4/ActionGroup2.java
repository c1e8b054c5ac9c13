/*
 * Abstract source of fourteen toolbar groups, one getter per group, each returning a ToolbarItem.
 * ToolbarManager holds one instance shared by the whole application through its static setActions
 * and getActions methods.
 */
package app.toolbar4;

public abstract class ActionGroup2 {

	public abstract ToolbarItem getFileGroup();
	public abstract ToolbarItem getEditGroup();
	public abstract ToolbarItem getViewGroup();
	public abstract ToolbarItem getInsertGroup();
	public abstract ToolbarItem getFormatGroup();
	public abstract ToolbarItem getToolsGroup();
	public abstract ToolbarItem getWindowGroup();
	public abstract ToolbarItem getHelpGroup();
	public abstract ToolbarItem getNavigateGroup();
	public abstract ToolbarItem getSelectGroup();
	public abstract ToolbarItem getTransformGroup();
	public abstract ToolbarItem getDebugGroup();
	public abstract ToolbarItem getExtraGroup();
	public abstract ToolbarItem getDefaultGroup();
}
