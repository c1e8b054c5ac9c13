/*
 * Orders ports by nickname for the port submenu, using a case-insensitive comparison when both
 * ports have names.
 */
package app.ui.menu;

import java.util.Comparator;

import app.model.ModelElement3;

class NicknameComparator implements Comparator
{
    final PortMenuListener builder;

    NicknameComparator(PortMenuListener builder) { this.builder = builder; }

    // Named ports sort before unnamed ones
    public int compare(Object o1, Object o2)
    {
        // Null and empty nicknames count alike and compare equal, so two unnamed ports give 0. For
        // example, "b", null and "A" sort to "A", "b", null.
        int comparisonResult = 0;
        String name1 = ((ModelElement3) o1).getNickname();
        String name2 = ((ModelElement3) o2).getNickname();
        if (name1 == null || name1.length() == 0)
        {
            if (name2 != null && name2.length() > 0) { comparisonResult = 1; }
        }
        else
        {
            if (name2 == null || name2.length() == 0)
            {
                comparisonResult = -1;
            }
            else
            {
                comparisonResult = name1.compareToIgnoreCase(name2);
            }
        }
        return comparisonResult;
    }
}
