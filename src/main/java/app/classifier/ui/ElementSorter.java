package app.classifier.ui;

import java.util.Arrays;
import java.util.Comparator;

import app.model.ModelElement3;

/**
 * Static class to sort ModelElements in an array.
 */
class ElementSorter
{
    /**
     * Disallow the creation of instances of this class.
     */
    private ElementSorter ()
    {
    }


    //
    // Constants
    //

    static final Comparator nicknameOrder = new NicknameComparator();


    //
    // Services
    //

    /**
     * Sort an array of ModelElements by nickname.
     * @param elements the array to sort.
     */
    public static void sortByNickname (ModelElement3[] elements)
    {
        // A null array is treated like an empty one and left untouched.
        int size = (elements == null) ? 0 : elements.length;
        if (size > 0)
        {
            ElementSortKey[] tmp = new ElementSortKey[size];
            for (int i = 0; i < size; i++)
            {
                // Each element is wrapped so NicknameComparator, which only reads ElementSortKey
                // objects, can order it.
                tmp[i] = new ElementSortKey(elements[i]);
            }
            // Arrays.sort on objects is stable, so elements with equal nicknames, ignoring case,
            // keep their relative order.
            Arrays.sort(tmp, nicknameOrder);
            for (int i = 0; i < size; i++)
            {
                // Results are written back into the caller's array, so the sort happens in place.
                elements[i] = tmp[i].element;
            }
        }
    }

}
