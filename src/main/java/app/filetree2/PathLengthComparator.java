/*
 * Orders files by absolute path length, longest first, so nested folders come before their
 * parents.
 */
package app.filetree2;

import java.io.File;
import java.util.Comparator;

class PathLengthComparator implements Comparator
{
    final WorkspaceSynchronizer sync;

    PathLengthComparator( WorkspaceSynchronizer sync )
    {
        this.sync = sync;
    }

    public int comparePathLength( File o1 , File o2 )
    {
        String path1 = o1.getAbsolutePath();
        String path2 = o2.getAbsolutePath();
        int l1 = path1.length();
        int l2 = path2.length();
        // Example: '/a/b/c' (6) against '/a' (2) gives 2 - 6 = -4, so the longer path sorts first.
        return l2 - l1;
    }

    public int compare( Object o1 , Object o2 )
    {
        return comparePathLength( ( File )o1, ( File )o2 );
    }
}
