/*
 * Groups project merge items by name under one owning document and answers set-wide questions by
 * scanning every item. Items are created on demand through getOrCreateItem. Each of the three
 * has-methods stops at the first matching item and returns false for an empty set.
 */
package app.model.merge;

import java.util.HashMap;
import java.util.Map;

public class ProjectMergeSet
{
    private final ProjectDocument owner;
    /**
     * A hash map, so getItems returns the items in no defined order.
     */
    private Map<String, ProjectMergeItem> items = new HashMap<String, ProjectMergeItem>();

    public ProjectMergeSet(ProjectDocument owner)
    {
        this.owner = owner;
    }

    public ProjectDocument getOwner()
    {
        return owner;
    }

    public ProjectMergeItem getItem(String name)
    {
        return items.get(name);
    }

    /**
     * With createNew false, an unknown name yields null. An existing item is returned as is and
     * never replaced.
     */
    public ProjectMergeItem getOrCreateItem(String name, boolean createNew)
    {
        ProjectMergeItem item = items.get(name);

        if (item == null && createNew)
        {
            item = new ProjectMergeItem(this, name);
            items.put(name, item);
        }

        return item;
    }

    /**
     * Returns a new array on each call, so callers may change it without affecting the map.
     */
    public ProjectMergeItem[] getItems()
    {
        return items.values().toArray(new ProjectMergeItem[items.size()]);
    }

    public boolean hasLocalRemoteDiffs()
    {
        boolean result = false;

        ProjectMergeItem[] items = getItems();

        if (items != null)
        {
            for (ProjectMergeItem item : items)
            {
                if (!item.isLocalSameAsRemote())
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public boolean hasBaseDiffs()
    {
        boolean result = false;

        ProjectMergeItem[] items = getItems();

        if (items != null)
        {
            for (ProjectMergeItem item : items)
            {
                if (!item.isLocalSameAsBase())
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public boolean hasChangedItems()
    {
        boolean result = false;

        ProjectMergeItem[] items = getItems();

        if (items != null)
        {
            for (ProjectMergeItem item : items)
            {
                if (item.hasLocalChange())
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns the same object as getOwner; ProjectMergeItem.needsMerge reaches the document
     * through this method.
     */
    public ProjectDocument getParent()
    {
        return owner;
    }
}
