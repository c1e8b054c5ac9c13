/*
 * Applies a new layout of versioned items to disk in one pass. Entries are keyed by each item's
 * getDescription value and record the path where the item's file sat before. addEntry stages new
 * content in a temp folder, skipEntry marks items to drop, and storeCopy writes content to the old
 * path. commit parks relocated files in the temp folder, moves files in and creates folders at
 * their new paths, removes folders left behind, and deletes the temp folder. The static checks
 * scan incoming merge nodes or values for certain attribute codes, conflict kinds, or name and
 * parent differences.
 */
package app.filetree2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.checkin.serial.ConflictInfo;
import app.checkin.serial.TwFileValue;
import app.tree5.FileUtils;
import merge.ActionNode;
import app.util.Logger;

public class WorkspaceSynchronizer
{
    /**
     * Returns true at the first node whose entry has an 'R' or 'M' attribute or is a directory
     * with 'D', or whose conflict record has kind 1. Null or empty input gives false.
     */
    public static boolean hasConflicts( ActionNode[] nodes )
    {
        if ( nodes != null )
        {
            char[] attributes = new char[] {
                'R' ,
                'M'
            };

            for ( ActionNode actionNode : nodes )
            {
                TwFileValue entry = actionNode.getEntry();
                if ( entry != null &&
                     ( entry.containsAnyAttribute( attributes ) || ( entry.isDirectory() && entry.containsAttribute( 'D' ) ) ) )
                {
                    return true;
                }

                ConflictInfo record = actionNode.getRecord();
                if ( record != null && record.getKind() == 1 )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any value refers to a known workspace file (looked up by getTwId) whose
     * file name or parent id differs, or when it is a deleted directory. Values for unknown files
     * are ignored.
     */
    public static boolean hasDifferences( TwFileValue[] entries , Project2 workspace )
    {
        if ( entries != null )
        {
            for ( TwFileValue entry : entries )
            {
                VersionedItem file = workspace.getFile( entry.getTwId() );
                if ( file != null &&
                     ( !equalsNullSafe( entry.getName() , file.getFileName() ) ||
                       !equalsNullSafe( entry.getParentTwId() , file.getParentDirectory() ) || ( entry.isDirectory() && entry.isDelete() ) ) )
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean equalsNullSafe( String str , String another )
    {
        return str == null ? another == null : str.equals( another );
    }

    private final Project2 workspace;
    /**
     * A second entry for the same description replaces the first.
     */
    private Map entries = new HashMap();
    private File tempDir;

    /**
     * With load true, every workspace file is recorded at its current path, so commit can tell
     * which files moved.
     */
    public WorkspaceSynchronizer( Project2 workspace , boolean load )
    {
        this.workspace = workspace;
        if ( load )
        {
            loadEntries();
        }
    }

    private void loadEntries()
    {
        VersionedItem[] files = workspace.getFiles();
        if ( files != null )
        {
            for ( VersionedItem file : files )
            {
                putEntry( file , file.getName() );
            }
        }
    }

    /**
     * Created lazily as a temp sibling of the workspace folder. deleteOnExit can only remove it if
     * it is empty by then; commit deletes it recursively.
     */
    final File getTempDir()
    {
        if ( tempDir == null )
        {
            tempDir = FileUtils.siblingTempFile( new File( workspace.getName() ) );
            tempDir.deleteOnExit();
        }
        return tempDir;
    }

    private void putEntry( VersionedItem file , String path )
    {
        entries.put( file.getDescription() , new SyncEntry( this , file , path ) );
    }

    public void addEntry( VersionedItem file , File content )
    {
        // A new entry has no old path, so commit never parks anything for it. File content is
        // copied into the temp file now and moved into place during commit.
        SyncEntry entry = new SyncEntry( this , file , null );
        entries.put( file.getDescription() , entry );

        if ( !file.isFolder() )
        {
            File tempFile = entry.resolveTempFile();
            tempFile.getParentFile().mkdirs();
            FileUtils.copyFile( content , tempFile );
        }
    }

    public void skipEntry( VersionedItem file )
    {
        // Creates an entry at the item's current path if none exists yet.
        getOrCreateEntry( file ).markSkipped();
    }

    public void storeCopy( VersionedItem file , File origin )
    {
        SyncEntry entry = getOrCreateEntry( file );
        // Writes to the entry's recorded old path, not to a temp file. If the item's path changes,
        // the first step of commit carries this content to the new place through the temp folder.
        FileUtils.copyFile( origin , new File( entry.getPath() ) );
    }

    private SyncEntry getOrCreateEntry( VersionedItem file )
    {
        String desc = file.getDescription();
        SyncEntry entry = ( SyncEntry )entries.get( desc );
        if ( entry == null )
        {
            // A lazily created entry takes the item's current getName value as its old path.
            entry = new SyncEntry( this , file , file.getName() );
            entries.put( desc , entry );
        }
        return entry;
    }

    public void commit()
    {
        Collection values = entries.values();
        SyncEntry[] entries = ( SyncEntry[] )values.toArray( new SyncEntry[ values.size() ] );
        // Sorting puts all file entries before folder entries, which lets the first loop stop at
        // the first folder.
        Arrays.sort( entries , new EntryOrderComparator( this ) );

        //STEP1: move out to temp all files that will be replaced
        for ( SyncEntry entry : entries )
        {
            VersionedItem vfile = entry.getItem();
            if ( vfile.isFolder() || entry.isSkipped() )
            {
                // The loop ends at the first folder or skipped entry; entries after it are not
                // parked.
                break;
            }

            String path = entry.getPath();
            // Only files whose recorded path differs from the item's new path are parked; files
            // that stay in place are left alone.
            if ( path != null && !FileUtils.isSameFilePath( path , vfile.getName() ) )
            {
                File oldFile = new File( path );
                File tempTarget = entry.resolveTempFile();
                // Parking every file first frees the old paths, so a swap where a.txt and b.txt
                // exchange names cannot overwrite either file.
                moveFile( oldFile , tempTarget );
            }
        }

        //STEP2: move in all files
        List oldFolders = null;
        List currentFolders = new ArrayList();
        for ( SyncEntry entry : entries )
        {
            VersionedItem vfile = entry.getItem();

            File newFile = new File( vfile.getName() );
            boolean skipped = entry.isSkipped();

            if ( vfile.isFolder() )
            {
                String path = entry.getPath();
                if ( path != null )
                {
                    File oldFile = new File( path );
                    // An old folder location becomes a deletion candidate when the folder moved or
                    // is skipped. The exception is an old path that findOwnerItem now attributes
                    // to a different item.
                    if ( skipped || !FileUtils.isSameFile( oldFile , newFile ) )
                    {
                        VersionedItem oldOwner = findOwnerItem( workspace , oldFile );
                        if ( oldOwner == null || vfile.getDescription().equals( oldOwner.getDescription() ) )
                        {
                            if ( oldFolders == null )
                            {
                                oldFolders = new ArrayList();
                            }
                            oldFolders.add( oldFile );
                        }
                    }
                }

                if ( !skipped )
                {
                    if ( !newFile.exists() )
                    {
                        newFile.mkdirs();
                    }
                    // Every kept folder is recorded so that step 3 never deletes a folder still in
                    // use.
                    currentFolders.add( newFile );
                }
            }
            else
            {
                if ( skipped )
                {
                    String path = entry.getPath();
                    if ( path != null )
                    {
                        File oldFile = new File( path );
                        if ( oldFile.exists() )
                        {
                            VersionedItem oldOwner = findOwnerItem( workspace , oldFile );
                            // The old copy of a skipped file is deleted only when no other item
                            // claims its path; a failed delete is only logged.
                            if ( ( oldOwner == null || vfile.getDescription().equals( oldOwner.getDescription() ) ) )
                            {
                                boolean deleted = oldFile.delete();
                                if ( !deleted )
                                {
                                    Logger.warn( "fail to delete : " + oldFile );
                                }
                            }
                        }
                    }
                }
                else
                {
                    File tempFile = entry.getTempFile();
                    if ( tempFile != null )
                    {
                        // Only entries with a temp file, parked or newly added, are moved into
                        // place.
                        moveFile( tempFile , newFile );
                    }
                }
            }
            // Every entry's item gets the timestamp of its new path, skipped entries included;
            // File.lastModified gives 0 when nothing exists there.
            vfile.setLastModified( newFile.lastModified() );
        }

        //STEP3: delete and clean old folders
        if ( oldFolders != null )
        {
            // Folders still in use are removed from the candidates, and the rest are handled
            // deepest first so that emptied children are gone before their parents are checked.
            oldFolders.removeAll( currentFolders );
            if ( !oldFolders.isEmpty() )
            {
                Collections.sort( oldFolders , new PathLengthComparator( this ) );
                for ( Iterator it = oldFolders.iterator() ; it.hasNext() ; )
                {
                    File oldFolder = ( File )it.next();
                    deleteEmptyDirs( oldFolder );
                }
            }
        }

        // Removes the temp folder and anything still in it.
        FileUtils.deleteRecursively( tempDir , ( FileFilter )null );
    }

    /**
     * Deletes an existing target, or otherwise creates the target's parent folders, and then
     * renames. If the rename fails, it falls back to copying and leaves the source where it was.
     */
    private void moveFile( File oldFile , File target )
    {
        if ( target.exists() )
        {
            target.delete();
        }
        else
        {
            target.getParentFile().mkdirs();
        }
        boolean renamed = oldFile.renameTo( target );
        if ( !renamed )
        {
            Logger.warn( "cannot rename from |" + oldFile + "| to |" + target + "| do by copy" );
            FileUtils.copyFile( oldFile , target );
        }
    }

    /**
     * Deletes a folder that is empty, or deletes it recursively when it holds only names that
     * isIgnoredName matches, such as .DS_Store. A folder with any other entry is kept.
     */
    private void deleteEmptyDirs( File folder )
    {
        File[] files = folder.listFiles();
        if ( files == null || files.length <= 0 )
        {
            folder.delete();
        }
        else
        {
            boolean onlyIgnorable = true;
            for ( File file : files )
            {
                if ( !FileSyncManager.isIgnoredName( file.getName() ) )
                {
                    onlyIgnorable = false;
                    break;
                }
            }
            if ( onlyIgnorable )
            {
                FileUtils.deleteRecursively( folder , ( FileFilter )null );
            }
        }
    }

    /**
     * Searches the item tree under the parent for the item at the given file's canonical path. It
     * descends only into a child whose path equals the file's path or is an ancestor of it; the
     * separator suffix keeps /a/bc from matching /a/b. A deeper match returns the child at the
     * current level, not the deepest item. No match or an IO error gives null.
     */
    private VersionedItem findOwnerItem( ProjectItemModel parent , File file )
    {
        try
        {
            String filePath = file.getCanonicalPath();
            VersionedItem[] files = parent.getChildren();
            if ( files != null )
            {
                for ( VersionedItem vfile : files )
                {
                    File origin = new File( vfile.getName() );
                    String originPath = origin.getCanonicalPath();
                    if ( filePath.equals( originPath ) || filePath.startsWith( originPath + File.separator ) )
                    {
                        if ( filePath.equals( originPath ) )
                        {
                            return vfile;
                        }
                        VersionedItem owner = findOwnerItem( vfile , file );
                        return owner == null ? null : vfile;
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            Logger.error( ex );
        }
        return null;
    }
}
