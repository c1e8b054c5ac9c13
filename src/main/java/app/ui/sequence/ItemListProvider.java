/*
 * Exposes the table's sequence properties to ItemProvider as nodes: getNodes copies the table's
 * current items, in order, into a new list, and returns null instead of an empty list when the
 * table has no items.
 */
package app.ui.sequence;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

class ItemListProvider extends ItemProvider
{
    final PropertyTable2 table;

    ItemListProvider(PropertyTable2 propertyTable)
    {
        super();
        table = propertyTable;
    }

    @Override
    public List<Node2> getNodes()
    {
        List items = new ArrayList();
        SequenceProperty properties[] = table.getItems();
        if(properties != null && properties.length > 0)
        {
            SequenceProperty propertiesCopy[] = properties;
            int i = 0;
            for(int count = propertiesCopy.length; i < count; i++)
            {
                SequenceProperty item = propertiesCopy[i];
                items.add(item);
            }

        }
        return items.isEmpty() ? null : items;
    }
}
