/*
 * Keeps a project's tree of versioned items in step with the folders and files on disk. Each
 * public operation (add, create folder, rename, move, delete, refresh) first checks the global
 * enable flag, then changes the file system, then records the change on the affected item as
 * single-letter StatusCode actions. It saves the workspace only when its result reports success.
 * Errors from the file operations come back as messages on an OperationResult, not as exceptions.
 * An optional Nameable caller gets each processed name through setName and error texts through
 * setPath.
 */
package app.filetree2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.tree5.FileUtils;
import app.util.Checksums;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * Facade that manages the synchronization between versioned tree and file tree.
 * 
 */
public class FileSyncManager
{

    /**
     * isValidName rejects these characters, and INVALID_NAME_MESSAGE spells out the same set, so
     * the two must change together.
     */
    private static final char[] INVALID_CHARS = new char[] {
        '\\', '/', ':', '*', '?', '\"', '<', '>', '|'
    };

    /**
     * Translated once, when the class loads.
     */
    private static final String INVALID_NAME_MESSAGE = LanguageManager.getInstance().translate( "A file name can't contain any of the following characters:" + "\n" + "\\ / : * ? \" < > | ");

    public static final String OUT_OF_SYNC_MESSAGE = LanguageManager.getInstance().translate("File is out of sync with file system.");
    private static final String TEAMWORK_FILE_NAME = "teamworkfiles.xml";

    public static File teamworkFileFor( File versionedDirectory )
    {
        // Uses the parent of the given directory, so for /w/proj the result is
        // /w/teamworkfiles.xml, beside the directory rather than inside it.
        return new File( versionedDirectory.getParent() , TEAMWORK_FILE_NAME );
    }

    public static boolean isSuccessCode( int code )
    {
        // Only 0 counts as success; every other code is a failure.
        return code == 0;
    }

    /**
     * Tells whether the name belongs to a temporary or system file that is ignored.
     */
    @Deprecated
    public static boolean isIgnoredName( String name )
    {
        // Matches names ending or starting with a tilde, such as notes.txt~ or ~lock, names
        // starting with .~, and exactly .DS_Store.
        return name.endsWith( "~" ) || name.startsWith( "~" ) || name.startsWith( ".~" ) || name.equals( ".DS_Store" );
    }

    public static Icon iconFor( VersionedItem file )
    {
        // Returns null when the item or its name is null, or when nothing exists at the path
        // formed from the name.
        Icon icon = null;
        if ( file != null )
        {
            String name = file.getName();
            if ( name != null )
            {
                icon = systemIconOf( new File( name ) );
            }
        }
        return icon;
    }

    public static Icon systemIconOf( File file )
    {
        // A path that does not exist gives null without querying FileSystemView.
        if ( file.exists() )
        {
            return FileSystemView.getFileSystemView().getSystemIcon( file );
        }
        return null;
    }

    public static boolean isEnabled()
    {
        // Read on every public operation, so a change to the flag takes effect at the next call.
        return PlatformFlags.fileSyncEnabled;
    }

    private final Project2 workspace;

    public FileSyncManager( Project2 workspace )
    {
        this.workspace = workspace;
    }

    public Project2 getWorkspace()
    {
        return workspace;
    }

    /**
     * Two nulls are equal; a null against a non-null value is not.
     */
    private boolean equalsNullSafe( String str , String another )
    {
        return str == null ? another == null : str.equals( another );
    }

    /**
     * Case-insensitive existence test: 'readme' matches an existing 'README'. A missing or
     * unreadable directory lists as null and gives false.
     */
    private boolean hasNameIgnoreCase( String dir , String name )
    {
        File[] listFiles = new File( dir ).listFiles();
        if ( listFiles != null && listFiles.length > 0 )
        {
            for ( File file : listFiles )
            {
                if ( name.equalsIgnoreCase( file.getName() ) )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for an entry whose name differs from the given name only in letter case, such as
     * 'a.txt' when 'A.txt' exists. An exact match does not count.
     */
    private boolean hasCaseVariant( String dir , String name )
    {
        // On Windows this is always false, so the case-variant check applies only on other
        // platforms.
        if ( PlatformInfo.isWindows() )
        {
            return false;
        }
        File[] listFiles = new File( dir ).listFiles();
        if ( listFiles != null && listFiles.length > 0 )
        {
            for ( File file : listFiles )
            {
                String otherName = file.getName();
                if ( !otherName.equals( name ) && name.equalsIgnoreCase( otherName ) )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Saves the workspace only after a successful add. When the manager is disabled, the result is
     * unsuccessful and has no messages.
     */
    public OperationResult addFile( ProjectItemModel directory , File file , String newName , Nameable caller )
    {
        if ( !isEnabled() )
        {
            return new OperationResult();
        }
        OperationResult result = doAddFile( directory , file , newName , caller );
        if ( result.isSuccess() )
        {
            persist();
        }
        return result;
    }

    /**
     * Copies a disk file or folder into the directory's disk path and records it in the item tree,
     * recursing into folders. It acts only when caller is null or not loaded; otherwise the result
     * stays unsuccessful and empty.
     */
    private OperationResult doAddFile( ProjectItemModel directory , File file , String newName , Nameable caller )
    {
        OperationResult result = new OperationResult();
        try
        {
            if ( ( caller == null ) || !caller.isLoaded() )
            {
                // newName overrides the source's own name only at the top level, because recursive
                // calls pass null.
                String fileName = newName;
                if ( fileName == null ) fileName = file.getName();

                if ( caller != null )
                {
                    caller.setName( fileName );
                }

                String message = null;
                if ( !isValidName( fileName ) )
                {
                    message = LanguageManager.getInstance().format( "Create \"{0}\" failed. " , new String[] {
                        fileName
                    } ) + INVALID_NAME_MESSAGE;
                }
                else
                {
                    // getName of the directory item is used as the disk folder that receives the
                    // copy.
                    String parentPath = directory.getName();
                    String projectRoot = workspace.getPath();
                    File workspaceRoot = new File( projectRoot );
                    // When FileUtils.isAncestorOf relates the source to the workspace root,
                    // nothing is copied and the message names the root.
                    if ( FileUtils.isAncestorOf( file , workspaceRoot ) )
                    {
                        message = LanguageManager.getInstance().format( "Cannot add file from files workspace.\n{0}" , new String[] {
                            projectRoot
                        } );
                    }
                    else if ( hasCaseVariant( parentPath , fileName ) )
                    {
                        // A name that clashes only by case with an existing entry is refused. An
                        // exact duplicate passes this check and is handled by the copy below.
                        message = LanguageManager.getInstance().format( "Create \"{0}\" failed. File already exist." , new String[] {
                            fileName
                        } );
                    }
                    else
                    {
                        File newFile = new File( parentPath , fileName );
                        boolean isDir = file.isDirectory();
                        boolean succeed = false;
                        if ( isDir )
                        {
                            // mkdirs returns false when the folder already exists, so re-adding an
                            // existing folder ends with 'File already exist.'.
                            succeed = newFile.mkdirs();
                        }
                        else
                        {
                            // Missing parent folders are created first. Success is judged by
                            // existence after the copy, so copying over an existing file also
                            // succeeds.
                            newFile.getParentFile().mkdirs();
                            FileUtils.copyFile( file , newFile );
                            succeed = newFile.exists();
                        }
                        if ( succeed )
                        {
                            VersionedItem item = null;
                            // Looks for an existing child with the same file name so that a
                            // re-added file updates that item instead of creating a second one.
                            VersionedItem[] files = directory.getChildren();
                            if ( files != null )
                            {
                                for ( VersionedItem vfile : files )
                                {
                                    // The loop does not stop at a match, so the last matching
                                    // child wins.
                                    if ( fileName.equals( vfile.getFileName() ) ) item = vfile;
                                }
                            }

                            if ( item != null )
                            {
                                // The existing item gets checksum and action bookkeeping through
                                // updateContent; a new path gets a fresh item with a 'C' action.
                                updateContent( item , newFile );
                            }
                            else
                            {
                                item = newItemFor( directory , newFile );
                            }
                            if ( isDir )
                            {
                                File[] list = file.listFiles();
                                if ( list != null )
                                {
                                    // Children are added in FileNameComparator order, each with
                                    // the new item as parent and no name override. Results from
                                    // these recursive calls are not merged into this result.
                                    Arrays.sort( list , new FileNameComparator() );
                                    for ( File f : list )
                                    {
                                        doAddFile( item , f , null , caller );
                                    }
                                }
                            }
                            result.setItem( item );
                            result.setSuccess( true );
                        }
                        else
                        {
                            // After a failure, existence tells a name clash apart from a plain
                            // creation failure.
                            if ( newFile.exists() )
                            {
                                message = "File already exist.";
                            }
                            else
                            {
                                message = "Create new file failed";
                            }
                        }
                    }
                }
                if ( message != null )
                {
                    result.addMessage( message );

                    if ( caller != null )
                    {
                        // The caller receives the same text through setPath, in addition to the
                        // result.
                        caller.setPath( message );
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            // An exception becomes a message, and the result stays unsuccessful because setSuccess
            // is reached only at the end of the success path.
            Logger.error( ex );
            result.addMessage( ex.getMessage() );
        }
        return result;
    }

    /**
     * Creates an empty folder under the directory and adds a matching item. It returns an
     * ItemResult whose getItem gives the new item on success.
     */
    public ItemResult createFolder( ProjectItemModel directory , String name )
    {
        ItemResult result = new ItemResult();
        if ( !isEnabled() )
        {
            return result;
        }
        try
        {
            // Surrounding spaces are trimmed first, so ' docs ' becomes 'docs' and passes the
            // space check in isValidName. A null name throws inside the try and ends as an
            // unsuccessful result.
            name = name.trim();
            String message = null;
            if ( !isValidName( name ) )
            {
                message = INVALID_NAME_MESSAGE;
            }
            else
            {
                String parentPath = directory.getName();
                // Unlike addFile, any case-insensitive match blocks creation, on every platform.
                if ( hasNameIgnoreCase( parentPath , name ) )
                {
                    message = "File already exist.";
                }
                else
                {
                    File newFile = new File( parentPath , name );
                    // mkdirs also creates any missing parents of the target path.
                    if ( newFile.mkdirs() )
                    {
                        result.setItem( newItemFor( directory , newFile ) );
                        result.setSuccess( true );
                    }
                    else
                    {
                        if ( newFile.exists() )
                        {
                            message = "File already exist.";
                        }
                        else
                        {
                            message = "Create new file failed";
                        }
                    }
                }
            }
            if ( message != null )
            {
                result.addMessage( message );
            }
        }
        catch ( Exception ex )
        {
            Logger.error( ex );
            result.addMessage( ex.getMessage() );
        }
        if ( result.isSuccess() )
        {
            persist();
        }
        return result;
    }

    /**
     * Builds an item for a path that already exists on disk. It registers the item with the
     * workspace, adds a 'C' action, and sets the name from the last path segment, the timestamp
     * and the parent. Only regular files get a checksum, and reading the file for the checksum can
     * throw IOException.
     */
    private VersionedItem newItemFor( ProjectItemModel directory , File newFile ) throws IOException
    {
        VersionedItem element = new VersionedItem( newFile.isDirectory() );

        workspace.addFile( element );

        element.addAction( new StatusCode( 'C' ) );
        element.setName( newFile.getName() );
        if ( newFile.isFile() )
        {
            element.setCheckSum( Checksums.computeChecksum( newFile ) );
        }
        element.setLastModified( newFile.lastModified() );
        element.setParent( directory );
        return element;
    }

    public boolean isMissingOnDisk( VersionedItem file )
    {
        // Uses the item's getName value as a disk path. The mutating operations report a true
        // result as out of sync.
        File path = new File( file.getName() );
        if ( !path.exists() )
        {
            return true;
        }
        return false;
    }

    private boolean isValidName( String name )
    {
        // Null, empty, and names with a leading or trailing space fail here; inner spaces are
        // allowed, so 'my file' passes.
        if ( name == null || "".equals( name ) || name.startsWith( " " ) || name.endsWith( " " ) )
        {
            return false;
        }
        final int length = INVALID_CHARS.length;
        for ( int i = 0 ; i < length ; i++ )
        {
            // Any character from INVALID_CHARS fails the name, so 'a:b' is rejected at ':'.
            if ( name.indexOf( INVALID_CHARS[ i ] ) != -1 )
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Renames the item's file on disk within its current folder, then records the rename on the
     * item. A case-only change such as 'a.txt' to 'A.txt' goes through a temporary sibling name.
     */
    public OperationResult rename( VersionedItem file , String newName )
    {
        OperationResult result = new OperationResult();
        if ( !isEnabled() )
        {
            return result;
        }
        try
        {
            if ( isMissingOnDisk( file ) )
            {
                result.addMessage( OUT_OF_SYNC_MESSAGE );
                return result;
            }
            else if ( !isValidName( newName ) )
            {
                result.addMessage( INVALID_NAME_MESSAGE );
                return result;
            }

            // A case-only rename needs its own sibling check, because the case-insensitive check
            // would always find the file itself.
            boolean equalsIgnoreCase = file.getFileName().equalsIgnoreCase( newName );
            boolean hasName = false;
            if ( equalsIgnoreCase )
            {
                String[] siblings = new File( file.getParent().getName() ).list();
                // This is an exact, case-sensitive match: 'A.txt' counts as taken only if that
                // exact spelling is listed.
                hasName = siblings != null && Arrays.asList( siblings ).contains( newName );
            }
            else
            {
                // For a real name change, any sibling that differs only by case counts as taken.
                hasName = hasNameIgnoreCase( file.getParent().getName() , newName );
            }
            if ( hasName )
            {
                result.addMessage( "File already exist." );
                return result;
            }

            String origPath = file.getName();
            File origFile = new File( origPath );
            File newFile = new File( origFile.getParent() , newName );
            boolean renameTo = false;
            if ( equalsIgnoreCase )
            {
                // The rename happens in two steps through a temporary sibling. If the second step
                // fails, the file is moved back to its original name and the result reports
                // failure.
                File tmpName = FileUtils.siblingTempFile( newFile );
                if ( origFile.renameTo( tmpName ) )
                {
                    renameTo = tmpName.renameTo( newFile );
                    if ( !renameTo ) tmpName.renameTo( origFile );
                }
            }
            else
            {
                renameTo = origFile.renameTo( newFile );
            }
            if ( renameTo )
            {
                // The item is updated only after the disk rename has succeeded.
                applyRename( file , newName , newFile );
                result.setSuccess( true );
            }
            else
            {
                if ( newFile.exists() )
                {
                    result.addMessage( "File already exist." );
                }
                else
                {
                    result.addMessage( "Rename file failed" );
                }
            }
        }
        catch ( Exception ex )
        {
            Logger.error( ex );
            result.addMessage( ex.getMessage() );
        }
        if ( result.isSuccess() )
        {
            persist();
        }
        return result;
    }

    /**
     * Records a rename unless the item has a 'C' action, and always updates the name and
     * timestamp. The first rename stores the old file name as the revision of a new 'R' action.
     */
    private void applyRename( VersionedItem file , String newName , File newFile )
    {
        if ( !file.hasAction( 'C' ) )
        {
            StatusCode renameActionCode = file.findAction( 'R' );
            if ( renameActionCode == null )
            {
                renameActionCode = new StatusCode( 'R' );
                renameActionCode.setRevision( file.getFileName() );
                file.addAction( renameActionCode );
            }
            else if ( newName.equals( renameActionCode.getRevision() ) )
            {
                // Renaming back to the stored name removes the action, so a.txt to b.txt to a.txt
                // leaves no 'R'. Renames in between keep the first stored name.
                file.removeAction( renameActionCode );
            }
        }
        file.setName( newName );
        file.setLastModified( newFile.lastModified() );
    }

    /**
     * Moves the item's file into the new directory under the same file name, then updates the
     * item's parent, timestamp and 'M' bookkeeping.
     */
    public OperationResult move( VersionedItem file , ProjectItemModel newDirectory )
    {
        OperationResult result = new OperationResult();
        if ( !isEnabled() )
        {
            return result;
        }
        try
        {
            if ( isMissingOnDisk( file ) )
            {
                result.addMessage( OUT_OF_SYNC_MESSAGE );
                return result;
            }

            // Any case-insensitive match in the target folder blocks the move. That includes the
            // item's own entry when it is moved to the folder it is already in.
            if ( hasNameIgnoreCase( newDirectory.getName() , file.getFileName() ) )
            {
                result.addMessage( "File already exist." );
            }
            else
            {
                String origPath = file.getName();
                File origFile = new File( origPath );
                File newFile = new File( newDirectory.getName() , file.getFileName() );
                // Missing target folders are created before the rename.
                newFile.getParentFile().mkdirs();
                if ( origFile.renameTo( newFile ) )
                {
                    // Items with a 'C' action only change their parent; all other items get move
                    // bookkeeping.
                    if ( !file.hasAction( 'C' ) )
                    {
                        boolean hasAction = false;
                        // The first move stores the original parent directory as the name of a new
                        // 'M' action. A later move to a folder whose getDescription equals that
                        // stored name removes the action. Moves to any other folder leave it as it
                        // is.
                        StatusCode moveActionCode = file.findAction( 'M' );
                        if ( moveActionCode != null )
                        {
                            String newParentTwId = null;
                            if ( newDirectory != null )
                            {
                                newParentTwId = newDirectory.getDescription();
                            }
                            if ( equalsNullSafe( newParentTwId , moveActionCode.getName() ) )
                            {
                                hasAction = true;
                            }
                        }

                        if ( !hasAction )
                        {
                            if ( moveActionCode == null )
                            {
                                moveActionCode = new StatusCode( 'M' );
                                moveActionCode.setName( file.getParentDirectory() );
                                file.addAction( moveActionCode );
                            }
                        }
                        else
                        {
                            file.removeAction( moveActionCode );
                        }
                    }
                    file.setParent( newDirectory );
                    file.setLastModified( newFile.lastModified() );
                    result.setSuccess( true );
                }
                else
                {
                    if ( newFile.exists() )
                    {
                        result.addMessage( "File already exist." );
                    }
                    else
                    {
                        result.addMessage( "Move file failed" );
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            Logger.error( ex );
            result.addMessage( ex.getMessage() );
        }
        if ( result.isSuccess() )
        {
            persist();
        }
        return result;
    }

    /**
     * Deletes the item's file or folder from disk and marks the item, then saves only on success.
     */
    public OperationResult delete( VersionedItem file )
    {
        if ( !isEnabled() )
        {
            return new OperationResult();
        }
        OperationResult result = deleteItem( file );
        if ( result.isSuccess() )
        {
            persist();
        }
        return result;
    }

    /**
     * Deletes children depth-first before the folder itself and returns the first failing child's
     * result. Children deleted before that failure stay deleted and marked in memory, but the
     * failed result skips the save.
     */
    private OperationResult deleteItem( VersionedItem file )
    {
        OperationResult result = new OperationResult();
        try
        {
            if ( file.isFolder() )
            {
                VersionedItem[] children = file.getChildren();
                if ( children != null )
                {
                    for ( VersionedItem child : children )
                    {
                        OperationResult deleteItem = deleteItem( child );
                        if ( !deleteItem.isSuccess() )
                        {
                            return deleteItem;
                        }
                    }
                }
            }
            String origPath = file.getName();
            File origFile = new File( origPath );
            // A path already missing from disk counts as deleted, so the item is still marked.
            boolean delete = true;
            if ( origFile.exists() )
            {
                delete = origFile.delete();
            }
            if ( !delete )
            {
                String message = null;
                // A non-empty folder gets a specific message; every other failure falls back to
                // 'Delete file failed'.
                if ( origFile.isDirectory() )
                {
                    String[] list = origFile.list();
                    if ( list != null && list.length > 0 )
                    {
                        message = LanguageManager.getInstance().translate(
                            "Cannot delete folder because it still contains files. Please delete those files manually." );
                    }
                }
                if ( message == null )
                {
                    message = LanguageManager.getInstance().translate( "Delete file failed" );
                }
                result.addMessage( message );
            }
            else
            {
                markDeleted( file );
                result.setSuccess( true );
            }
        }
        catch ( Exception ex )
        {
            Logger.error( ex );
            result.addMessage( ex.getMessage() );
        }
        return result;
    }

    /**
     * An item with a 'C' action is removed from the workspace. Any other item stays in the tree
     * with a 'D' action set through replaceAction. Both get the current time as their timestamp.
     */
    private void markDeleted( VersionedItem file )
    {
        if ( file.hasAction( 'C' ) )
        {
            workspace.removeFile( file );
        }
        else
        {
            file.replaceAction( new StatusCode( 'D' ) );
        }
        file.setLastModified( System.currentTimeMillis() );
    }

    /**
     * Refreshes one item's subtree against disk and saves. refreshRecursive catches and logs its
     * own exceptions, so the walk itself does not add messages to this result.
     */
    public OperationResult refreshItem( VersionedItem file , Nameable caller )
    {
        OperationResult result = new OperationResult();
        if ( !isEnabled() )
        {
            return result;
        }
        try
        {
            List errorMessages = new ArrayList();

            refreshRecursive( file , caller );

            if ( errorMessages.isEmpty() )
            {
                result.setSuccess( true );
            }
            else
            {
                result.setMessages( ( String[] )errorMessages.toArray( new String[ errorMessages.size() ] ) );
            }
        }
        catch ( Exception ex )
        {
            Logger.error( ex );
            result.addMessage( ex.getMessage() );
        }
        if ( result.isSuccess() )
        {
            persist();
        }
        return result;
    }

    /**
     * Post-order walk: children are refreshed first and their file names collected. A folder
     * missing on disk is then marked deleted, while an existing folder is scanned for disk entries
     * not among those names. A file is marked deleted when missing, and its content is rechecked
     * when its modification time differs from the stored one.
     */
    private void refreshRecursive( VersionedItem file , Nameable caller )
    {
        try
        {
            if ( file.isFolder() )
            {
                List fileNames = new ArrayList();
                VersionedItem[] files = file.getChildren();
                if ( files != null )
                {
                    for ( VersionedItem vfile : files )
                    {
                        refreshRecursive( vfile , caller );
                        fileNames.add( vfile.getFileName() );
                    }
                }
                String origPath = file.getName();
                File origFile = new File( origPath );
                if ( !origFile.exists() )
                {
                    markDeleted( file );
                }
                else
                {
                    refreshDirectory( file , fileNames , caller );
                }
            }
            else
            {
                File actualFile = new File( file.getName() );
                if ( !actualFile.exists() )
                {
                    markDeleted( file );
                }
                else if ( actualFile.lastModified() != file.getLastModified() )
                {
                    // A time difference in either direction triggers a fresh checksum.
                    updateContent( file , actualFile );
                }
            }
        }
        catch ( Exception ex )
        {
            // An exception stops only this item's branch; the calling loop goes on with the next
            // sibling.
            Logger.error( ex );
        }
    }

    /**
     * Records a content change unless the item has a 'C' action. The first change stores the
     * previous checksum as the owner of a new 'U' action. The new checksum and timestamp are
     * stored in every case.
     */
    private void updateContent( VersionedItem file , File actualFile ) throws IOException
    {
        String checksum = Checksums.computeChecksum( actualFile );
        if ( !file.hasAction( 'C' ) )
        {
            StatusCode updateActionCode = file.findAction( 'U' );
            if ( updateActionCode == null )
            {
                updateActionCode = new StatusCode( 'U' );
                updateActionCode.setOwner( file.getCheckSum() );
                file.addAction( updateActionCode );
            }
            else if ( checksum.equals( updateActionCode.getOwner() ) )
            {
                // When the file returns to the checksum it had before the first change, the 'U'
                // action is removed, so editing and then undoing the edit leaves no mark.
                file.removeAction( updateActionCode );
            }
        }
        file.setCheckSum( checksum );
        file.setLastModified( actualFile.lastModified() );
    }

    /**
     * Refreshes the whole workspace. Success means no exception escaped refreshWorkspace.
     */
    public OperationResult refreshAll( Nameable caller )
    {
        OperationResult result = new OperationResult();
        if ( !isEnabled() )
        {
            return result;
        }
        try
        {
            refreshWorkspace( caller );
            result.setSuccess( true );
        }
        catch ( Exception ex )
        {
            Logger.error( ex );
            result.addMessage( ex.getMessage() );
        }
        if ( result.isSuccess() )
        {
            persist();
        }
        return result;
    }

    /**
     * Follows the same order as refreshRecursive on a folder: top-level items first, then the root
     * folder is scanned for untracked entries if it exists.
     */
    private void refreshWorkspace( Nameable caller ) throws IOException
    {
        List fileNames = new ArrayList();
        VersionedItem[] files = workspace.getChildren();
        if ( files != null )
        {
            for ( VersionedItem vfile : files )
            {
                refreshRecursive( vfile , caller );
                fileNames.add( vfile.getFileName() );
            }
        }
        String root = workspace.getName();
        if ( new File( root ).exists() )
        {
            refreshDirectory( workspace , fileNames , caller );
        }
    }

    /**
     * Adds an item for each disk entry under the directory that is neither in fileNames nor an
     * ignored name, in FileNameComparator order. Entries with invalid names or case-only clashes
     * are reported to the caller and skipped.
     */
    private void refreshDirectory( ProjectItemModel directory , Collection fileNames , Nameable caller ) throws IOException
    {
        String parentPath = directory.getName();
        File[] listFiles = new File( parentPath ).listFiles( new ExcludingNameFilter( this , fileNames ) );
        if ( listFiles != null )
        {
            Arrays.sort( listFiles , new FileNameComparator() );
            for ( File file : listFiles )
            {
                String name = file.getName();
                if ( caller != null )
                {
                    // Each listed name goes to the caller, valid or not.
                    caller.setName( "" + name );
                }
                if ( !isValidName( name ) )
                {
                    String message = LanguageManager.getInstance().format( "Refresh \"{0}\" failed. " , new String[] {
                        name
                    } ) + " " + INVALID_NAME_MESSAGE;
                    if ( caller != null )
                    {
                        caller.setPath( message );
                    }
                }
                else if ( hasCaseVariant( parentPath , name ) )
                {
                    // Off Windows, both names of a pair such as 'a' and 'A' are skipped, because
                    // each one finds the other as a case variant.
                    String message = LanguageManager.getInstance().translate( "Error found, we do not support case sensitivity: " ) + file.getAbsolutePath();
                    if ( caller != null )
                    {
                        caller.setPath( message );
                    }
                }
                else
                {
                    // Walking the new item lets a folder pull in its own contents. For a new file
                    // the stored timestamp already matches, so nothing more happens.
                    VersionedItem newItem = newItemFor( directory , file );

                    refreshRecursive( newItem , caller );
                }
            }
        }
    }

    /**
     * Saves the whole workspace; each public operation calls it after a successful result.
     */
    public void persist()
    {
        workspace.save();
    }
}
