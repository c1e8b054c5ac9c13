/*
 * Orders ModelItem objects case-insensitively by their wrapped element's nickname. Null nicknames
 * come first, and two nulls compare equal.
 */
package app.classifier.ui;

import java.util.Comparator;

/**
 * Comparator to compare ModelItem objects by their names.
 */
public class ModelItemComparator implements Comparator
{
    public int compare (Object item1, Object item2)
    {
        int result = 0;
        // Any argument that is not a ModelItem fails here with a ClassCastException.
        ModelItem mi1 = (ModelItem)item1;
        ModelItem mi2 = (ModelItem)item2;
        String name1 = mi1.getItem().getNickname();
        String name2 = mi2.getItem().getNickname();

        if (name1 == null)
        {
            if (name2 != null)
            {
                result = -1;
            }
        }
        else if (name2 == null)
        {
            result = 1;
        }
        else
        {
            result = name1.compareToIgnoreCase(name2);
        }

        return result;
    }
}
