package app.doc.tables;

import java.util.ArrayList;
import java.util.Comparator;

import app.model.ModelProperty;

/**
 * Orders column properties by a preferred list.
 *
 * <p>Description: This comparator sorts column properties based on a preferred
 * order list; names not in the list come after listed ones and compare as
 * equal among themselves. It creates no UI components.
 *
 * <p>Usage: Use only from ColumnSection when comparing column properties.
 *
 * @see app.doc.tables.ColumnSection
 */
class ColumnComparator implements Comparator
{
    final ColumnSection owner;
    final ArrayList order;

    ColumnComparator(ColumnSection owner, ArrayList order) {
        this.owner = owner;
        this.order = order;
    }

    public int compareByOrder(ModelProperty p1, ModelProperty p2)
    {
        String name1 = p1.getName();
        String name2 = p2.getName();

        int ind1 = order.indexOf(name1);
        int ind2 = order.indexOf(name2);

        // Unlisted names sort after listed ones and compare equal to each other. For example, with
        // the list [name, documentation], "documentation" against "name" gives 1 - 0 = 1, so
        // "name" comes first.
        if (ind1 == -1)  // name1 is not in the list
        {
            if (ind2 == -1)  // name2 is not in the list
                return 0;  // neither is listed, so they rank equal
            else
                return 1;  // name1 > name2
        }

        if (ind2 == -1)  // name1 is in the list but not 2
            return -1;  // name 1 < name2
        else
            return ind1 - ind2;
    }

    public int compare(Object o1, Object o2)
    {
        return compareByOrder((ModelProperty)o1, (ModelProperty)o2);
    }
}
