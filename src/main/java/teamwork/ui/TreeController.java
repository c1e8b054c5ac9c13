/*
 * Callback interface linking the repository tree to its host: the tree reads initial items,
 * resolves nodes and reports navigation through it, while the popup menu asks it for editability,
 * remote mode and extra actions.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.Action;

import app.sync2.TeamworkManager;

/**
 * Helps tree to work with repository factory methods and companions.
 */
public interface TreeController {

	public ItemType[] getSelectedItems();

	public NamedItem[] findLocation(NamedItem selItem);

	public NamedItem[] getLocationsOf(ItemType item);

	public boolean isEditable();

	public boolean isRemote();

	public ItemType findItemAt(Component component);

	public RepositoryNode resolveFolder(RepositoryNode domain);

	public RepositoryNode resolveRepositoryItem(ItemType item);

	public Action[] createMenuActions(RepositoryTree tree, boolean hasSelection);

	/**
	 * The reload worker uses this as the top-level node name to select.
	 */
	public String getPendingPath();

	/**
	 * The reload worker uses this as the slash-separated sub path below that node.
	 */
	public String getPendingName();

	public void navigateTo(String name, String sub);

	public boolean canRemoveLocation(NamedItem obj);

	public int getVisibleCount();

	/**
	 * Returns active host for a controller layer.
	 */
	public TeamworkManager getHost();

}
