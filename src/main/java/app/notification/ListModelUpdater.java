/*
 * Event-thread task posted by CompositeListPanel.setItems that replaces the panel's JList model
 * with a new ReorderableListModel over the collected items.
 */
package app.notification;

import java.util.ArrayList;

import app.ui.menu.ReorderableListModel;
import app.tree.TreeItem;

/* package */
class ListModelUpdater
    implements Runnable
{

    ListModelUpdater(CompositeListPanel owner, ArrayList<TreeItem> items)
    {
        this.owner = owner;
        this.items = items;
    }

    public void run()
    {
        this.owner.list.setModel(new ReorderableListModel<>(this.items));
    }

    final CompositeListPanel owner;

    final ArrayList<TreeItem> items;
}
