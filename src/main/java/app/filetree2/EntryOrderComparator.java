/*
 * Orders sync entries so that every file entry sorts before every folder entry. The sort keeps its
 * own order within each group.
 */
package app.filetree2;

import java.util.Comparator;

class EntryOrderComparator implements Comparator
{
    final WorkspaceSynchronizer sync;

    EntryOrderComparator( WorkspaceSynchronizer sync )
    {
        this.sync = sync;
    }

    public int compareEntries( SyncEntry e , SyncEntry igualmente )
    {
        int dRank1 = directoryRank( e );
        int dRank2 = directoryRank( igualmente );
        // Files rank 0 and folders rank 1, so comparing a file with a folder gives 0 - 1 = -1.
        return dRank1 - dRank2;
    }

    private int directoryRank( SyncEntry entry )
    {
        return entry.getItem().isFolder() ? 1 : 0;
    }

    public int compare( Object o1 , Object o2 )
    {
        return compareEntries( ( SyncEntry )o1, ( SyncEntry )o2 );
    }
}
