/*
 * Adapts ListEntry objects for comparison nodes. Each method casts the owner object to ListEntry,
 * so any other type throws ClassCastException. Attach stores the entry as the node's element, and
 * the name and sort key come from the entry.
 */
package teamwork.ui;

import teamwork.entries.ListEntry;

class ListItemAdapter implements CompareNodeAdapter {

    final ProjectViewPanel parent;

    ListItemAdapter( final ProjectViewPanel parent ) { this.parent = parent; }




    public void attach( final CompareNode laNode, final Object laOwner )
    {
        ListEntry entry = (ListEntry)laOwner;
        laNode.setElement( entry );
    }

    public String getName( final Object laOwner )
    {
        ListEntry entry = (ListEntry)laOwner;
        return entry.getLabel();
    }

    public String getSortKey( final Object laOwner )
    {
        ListEntry entry = (ListEntry)laOwner;
        return entry.getSortKey();
    }

}
