/*
 * Narrows the inherited location listings by hiding project items whose revision is 1, unless the
 * show-all flag is set. Both listing methods call the superclass first and then filter its result,
 * so flipping the flag takes effect on the next listing. Item picking, menus, editing and folder
 * resolution are all switched off.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.sync2.TeamworkManager;

public class PermissionFilterProvider extends AbstractRepoItem
{
    /**
     * Starts false, so revision-1 projects stay hidden until setShowAll or setEnabled passes true.
     */
    private boolean showAll = false;
    
    public PermissionFilterProvider(TeamworkManager manager)
    { super(manager); }

    @Override
    public ItemType findItemAt(Component dialog)
    { return null; }

    @Override
    public boolean isEditable()
    { return false; }

    @Override
    public Action[] createMenuActions(RepositoryTree tree, boolean multiSelected)
    { return null; }

    @Override
    public NamedItem[] findLocation(NamedItem current)
    {
        NamedItem[] items = super.findLocation(current);
        return filterVisible(items);
    }

    @Override
    public NamedItem[] getLocationsOf(ItemType subitem)
    {
        NamedItem[] items = super.getLocationsOf(subitem);
        return filterVisible(items);
    }

    /**
     * Example: [folder, project rev 1, project rev 3] with showAll false gives [folder, project
     * rev 3]. If nothing survives, the result is null rather than an empty array, and a null input
     * stays null.
     */
    private NamedItem[] filterVisible(NamedItem[] items)
    {
        if (items != null)
        {
            List visible = new ArrayList();
            for (int i = 0, n = items.length; i < n; i++)
            {
                NamedItem item = items[i];
                if (showAll || !(item instanceof ProjectItem) ||
                                ((ProjectItem) item).getRevision() != 1)
                    visible.add(item);
            }
            if (visible.isEmpty())
                items = null;
            else
                items = (NamedItem[]) visible.toArray(new NamedItem[visible.size()]);
        }
        return items;
    }

    @Override
    public RepositoryNode resolveFolder(RepositoryNode selected)
    { return null; }

    @Override
    public RepositoryNode resolveRepositoryItem(ItemType item)
    { return null; }

    public void setShowAll(boolean b)
    { showAll = b; }

    /** The branch dialogs switch the filter under this name. */
    public void setEnabled(boolean b)
    { setShowAll(b); }
}
