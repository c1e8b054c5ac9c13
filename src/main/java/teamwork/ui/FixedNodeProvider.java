/*
 * Tree provider that serves the fixed set of items given to its constructor as the selected items,
 * while location lookups still query the teamwork manager each time. It picks no item, offers no
 * menu actions, is not editable and resolves nothing.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.Action;

import app.sync2.TeamworkManager;

public class FixedNodeProvider extends AbstractRepoItem
{
    private final TeamworkManager manager;
    /**
     * Returned exactly as given from getSelectedItems, so a null array passed in comes back as
     * null.
     */
    private final ItemType[] items;

    public FixedNodeProvider(TeamworkManager manager, ItemType[] items)
    {
        super(manager);
        this.manager = manager;
        this.items = items;
    }

    @Override
    public ItemType findItemAt(Component checkBox)
    { return null; }

    @Override
    public boolean isEditable()
    { return false; }

    @Override
    public ItemType[] getSelectedItems()
    { return items; }

    @Override
    public Action[] createMenuActions(RepositoryTree tree, boolean multi)
    { return null; }

    @Override
    public NamedItem[] findLocation(NamedItem current)
    {
        NamedItem[] locs = manager.listSortedRelated(current);
        return filterVisible(locs);
    }

    @Override
    public NamedItem[] getLocationsOf(ItemType subItem)
    {
        NamedItem[] locs = manager.listChildren(subItem);
        return filterVisible(locs);
    }

    /**
     * Passes locations through unchanged, null included.
     */
    private NamedItem[] filterVisible(NamedItem[] locs)
    { return locs; }

    @Override
    public RepositoryNode resolveFolder(RepositoryNode n)
    { return null; }

    @Override
    public RepositoryNode resolveRepositoryItem(ItemType item)
    { return null; }
}
