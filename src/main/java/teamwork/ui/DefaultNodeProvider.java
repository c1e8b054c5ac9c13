/*
 * Supplies repository tree content directly from the teamwork manager. Child listings pass through
 * unchanged, while related-location lookups keep only project and folder nodes. Item picking goes
 * to a chooser selected by the logged-in account type. The provider offers no menu actions, is not
 * editable and resolves no folders or repository items, answering null or false for each of those.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.sync2.TeamworkManager;

class DefaultNodeProvider extends AbstractRepoItem
{
    private final TeamworkManager manager;

    public DefaultNodeProvider(TeamworkManager manager)
    {
        super(manager);
        this.manager = manager;
    }

    @Override
    public NamedItem[] getLocationsOf(ItemType subItem)
    { return manager.listChildren(subItem); }

    @Override
    public NamedItem[] findLocation(NamedItem current)
    {
        NamedItem[] items = manager.listSortedRelated(current);
        return filterProjectsAndFolders(items);
    }

    /**
     * Returns null both for a null input and when no entry is a ProjectItem or RepositoryNode, so
     * callers never get an empty array; kept entries stay in input order.
     */
    private NamedItem[] filterProjectsAndFolders(NamedItem[] items)
    {
        if (items != null)
        {
            List ls = new ArrayList();
            for (NamedItem item : items)
                if (item instanceof ProjectItem || item instanceof RepositoryNode)
                    ls.add(item);
            if (!ls.isEmpty())
                return (NamedItem[]) ls.toArray(new NamedItem[ls.size()]);
        }
        return null;
    }

    @Override
    public ItemType findItemAt(Component checkBox)
    {
        int account = LoginDialog.getAccountType(manager.getState());
        return ChooserFactory.createChooser(account).choose(
                        manager, checkBox);
    }

    @Override
    public Action[] createMenuActions(RepositoryTree tree, boolean multi)
    { return null; }

    @Override
    public boolean isEditable()
    { return false; }

    @Override
    public RepositoryNode resolveFolder(RepositoryNode n)
    { return null; }

    @Override
    public RepositoryNode resolveRepositoryItem(ItemType item)
    { return null; }
}
