package app.classifier.ui;

import java.util.Comparator;

/**
 * Comparator to order ElementSortKey objects.
 */
final class NicknameComparator implements Comparator
{
    /**
     * Return a negative number, zero, or a positive number if o1 < o2,
     * o1 == o2, and o1 > o2 respectively.
     * Note: ignore the case of the string.
     * @param o1 an ElementSortKey object.
     * @param o2 an ElementSortKey object.
     * @return the order of the elements.
     */
    public int compare (Object o1, Object o2)
    {
        String name1 = null;
        String name2 = null;

        // Find the name of the first object.
        if (o1 != null)
        {
            if (o1 instanceof ElementSortKey)
            {
                // Objects that are not ElementSortKey leave the name null and so sort as if they
                // had no nickname.
                name1 = ((ElementSortKey)o1).element.getNickname();
            }
        }

        // Find the name of the second object.
        if (o2 != null)
        {
            if (o2 instanceof ElementSortKey)
            {
                name2 = ((ElementSortKey)o2).element.getNickname();
            }
        }

        // Missing names sort first.
        if (name1 == null && name2 == null)
        {
            // Two unnamed keys compare equal, so their order is left to the stable sort.
            return 0;
        }
        if (name1 == null)
        {
            return -1;
        }
        if (name2 == null)
        {
            return 1;
        }

        // Comparison ignores case, so "abc" and "ABC" compare equal.
        return name1.compareToIgnoreCase(name2);
    }
}
