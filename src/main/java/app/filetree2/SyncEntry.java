/*
 * Holds one item's state for WorkspaceSynchronizer.commit. It stores the item, its recorded old
 * path (null for items from addEntry), a skip flag, and a temporary location under the
 * synchronizer's temp folder.
 */
package app.filetree2;

import java.io.File;

class SyncEntry
{
    final WorkspaceSynchronizer owner;
    private final VersionedItem item;
    private final String path;
    private boolean skipped;
    private File tempFile;

    public SyncEntry( WorkspaceSynchronizer sync , VersionedItem file , String path )
    {
        this.owner = sync;
        this.item = file;
        this.path = path;
    }

    public void markSkipped()
    {
        skipped = true;
    }

    public boolean isSkipped()
    {
        return skipped;
    }

    public VersionedItem getItem()
    {
        return item;
    }

    public String getPath()
    {
        return path;
    }

    public File getTempFile()
    {
        return tempFile;
    }

    public File resolveTempFile()
    {
        // Named by the item's getDescription value, so each item maps to one temp file; each call
        // recomputes and replaces tempFile.
        tempFile = new File( owner.getTempDir() , item.getDescription() );
        return tempFile;
    }
}
