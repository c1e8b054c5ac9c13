/*
 * Orders FileNode objects by path: a path sorts before any path that starts with it, and other
 * pairs follow String.compareTo.
 */
package app.sync2;

import java.util.Comparator;

import app.bug.FileNode;

class NameComparator2 implements Comparator
{
    final CommitWriter context;

    NameComparator2( CommitWriter context ) { this.context = context; }

    /**
     * Example: "docs" against "docs/a" gives -1 because the second starts with the first. "b"
     * against "a" falls through to compareTo and gives a positive result.
     */
    public int compareNames( FileNode d1, FileNode d2 )
    {
        final String name1 = d1.getPath();
        final String name2 = d2.getPath();

        if (name1.equals( name2 ))
            return 0;
        else
        if (name2.startsWith( name1 ))
            return -1; // d1 comes first
        else
        if (name1.startsWith( name2 ))
            return 1; // d2 comes first
        else
            return name1.compareTo( name2 );
    }

    public int compare( Object a, Object b )
    {
        return compareNames( (FileNode) a, (FileNode) b );
    }
}
