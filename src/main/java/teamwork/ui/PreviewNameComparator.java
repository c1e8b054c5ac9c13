package teamwork.ui;

import java.util.Comparator;

/**
 * Orders preview items by name with null names last, and places items before non-items.
 */
class PreviewNameComparator implements Comparator
{
    /**
     * Compares the preview items based on their names.
     */
    public int compare(Object o1, Object o2)
    {
        if ((o1 instanceof PreviewItem) && (o2 instanceof PreviewItem))
        {
            String name1 = ((PreviewItem) o1).toString();
            String name2 = ((PreviewItem) o2).toString();

            if ((name1 == null) && (name2 == null)) return 0;

            // An element with null name is assumed to follow the element with non-null.
            if (name2 == null) return -1;
            if (name1 == null) return 1;

            // Case-sensitive ordering, so "Zeta" sorts before "alpha".
            return name1.compareTo(name2);
        }
        else if (o2 instanceof PreviewItem)
        {
            return 1;
        }
        else if (o1 instanceof PreviewItem)
        {
            return -1;
        }

        return 0;
    }
}
