/*
 * Orders BranchEntry objects by name, ignoring case, so "main" and "Main" compare as equal.
 * compare throws ClassCastException for any other object type.
 */
package teamwork.ui;

import java.util.Comparator;

class NameComparator
    implements Comparator
{

    NameComparator(ComponentRevisionView componentrevisionview)
    {
        owner = componentrevisionview;
    }

    public int compareNames(BranchEntry branchentry, BranchEntry branchentry1)
    {
        return branchentry.getName().compareToIgnoreCase(branchentry1.getName());
    }

    public int compare(Object obj, Object obj1)
    {
        return compareNames((BranchEntry)obj, (BranchEntry)obj1);
    }

    final ComponentRevisionView owner;
}
