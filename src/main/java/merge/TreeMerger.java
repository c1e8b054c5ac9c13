package merge;

import app.checkin.serial.ConflictInfo;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.TwFileValue;
import app.filetree2.Project2;
import app.filetree2.RevertSettings;
import app.filetree2.RevisionInfo;
import app.filetree2.VersionedItem;
import app.filetree2.WorkspaceSynchronizer;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import app.util.Checksums;
import app.util.Logger;

/**
 * This class applies the file server changes to a local
 * project tree.
 */
public class TreeMerger extends BaseMerger
{
    /**
     * Constructor
     */
    public TreeMerger()
    {

    }


    /**
     * Merge updates from server.
     *
     * @param tree The local revert tree
     */
    public void apply( RevertSettings tree )
    {
        mergeTree( tree );
    }

    public void mergeTree( RevertSettings tree )
    {
        // get all conflict and uncommitted files.
        ActionNode[] nodes = tree.getChangeSetFiles();

        // An empty change set leaves the tree and the file system untouched and skips the save.
        if ( nodes != null && nodes.length > 0 )
        {
            // Sort nodes so that parents come before their children.
            Arrays.sort( nodes, new ChildCountComparator( this, nodes ) );

            // first update, change the files status code.
            WorkspaceSynchronizer writer;
            try
            {
            // The first pass gets its own writer so solution changes are committed before the
            // server entries are applied.
            writer = new WorkspaceSynchronizer( tree.getRoot(), WorkspaceSynchronizer.hasConflicts( nodes ) );

            boolean applied = false;
            for ( ActionNode node : nodes )
            {
                // Only nodes with a chosen solution go through the first pass; the others keep
                // their state for the second.
                if ( node.getSolution() != null )
                {
                    applyFirstPass( node, tree, writer );
                    applied = true;
                }
            }

            // Without a solution there is nothing to write, so the first writer is dropped without
            // a commit.
            if ( applied )
            {
                writer.commit();
            }

            // second update, apply the server entries to the local tree.
            writer  = new WorkspaceSynchronizer( tree.getRoot(), WorkspaceSynchronizer.hasConflicts( nodes ) );

            for ( ActionNode node : nodes )
            {
                // Every node goes through the second pass, including those changed by the first,
                // in parent-first order.
                applySecondPass( node, writer, tree );
            }

            // Must happen before releaseFiles, because the writer reads the fetched server copies.
            writer.commit();
            }
            finally
            {
                // resource clean
                releaseFiles();
            }

            // flush the result to file system
            tree.getRoot().save();
        }
    }


    /**
     * Strategy to do the first update (according to solution).
     *
     * @param node             The targeted item node
     * @param tree             The revert tree state
     * @param writer           The file system operations
     */
    private void applyFirstPass( ActionNode node, RevertSettings tree, WorkspaceSynchronizer writer )
    {
        RevisionInfo solution = node.getSolution();

        if ( solution != null )
        {
            int solutionCode = solution.getCode();
            // Zero means no conflict record; the factory then only considers a locally deleted
            // item.
            int conflictCode = 0;
            ConflictInfo record = node.getRecord();

            if ( record != null )
            {
                conflictCode = record.getCode();
            }

            ActionStrategy action;
            // May return null when the code pair has no strategy; the node is then left as it is.
            action = ActionFactory.getInstance().createAction( conflictCode, solutionCode, node );
            if ( action != null )
            {
                action.setTree( tree );
                action.setWriter( writer );
                action.apply( node );
            }
        }
    }

    /**
     * Strategy to do the second update (apply the server entry to the local item).
     *
     * @param node             The targeted item node
     * @param writer           The file system operations
     * @param settings         The revert tree state
     */
    private void applySecondPass( ActionNode node, WorkspaceSynchronizer writer, RevertSettings settings )
    {
        // Nodes without a server entry, including those detached by ConvertAction, are skipped
        // entirely.
        TwFileValue entry = node.getEntry(); // File information from server.

        if ( entry != null )
        {
            boolean deleted = entry.isDelete();
            Project2 tree = settings.getRoot();
            VersionedItem change = node.getChange();

            // No local item means this is a new server item; a server-deleted one is simply not
            // created.
            if ( change == null )
            {
                if ( !deleted )
                {
                    boolean folder = entry.isDirectory();
                    String fileName = entry.getName();
                    change = new VersionedItem( folder );
                    change.setTwId( entry.getTwId() );
                    change.setName( fileName );
                    // Parents are resolved by the node's parent key, so parents must already be
                    // added, which the depth sort ensures.
                    change.setParent( tree.resolveParent( node.getAttributes() ) );

                    tree.addFile( change );

                    File workingFile = null;

                    if ( !folder )
                    {
                        workingFile = resolveFile( entry, settings );
                    }

                    writer.addEntry( change, workingFile );

                    // set up the checksum of the new file.
                    try
                    {
                        if ( !folder )
                        {
                            // A failed checksum is only logged; the item stays added without a
                            // checksum.
                            change.setCheckSum( Checksums.checksumOf( workingFile ) );
                        }
                    }
                    catch ( Exception e )
                    {
                        Logger.logException( e );
                    }
                }
            }
            else if ( !change.hasAction( 'C' ) ) // conflicted items are left as they are.
            {
                // remove the local item if the server deleted it.
                if ( deleted )
                {
                    // The writer is told before the item leaves the tree, so it can still find the
                    // local entry.
                    writer.skipEntry( change );
                    tree.removeFile( change );
                }
                else if ( !change.hasAction( 'D' ) )
                {
                    //apply new name to file.
                    if ( !change.hasAction( 'R' ) )
                    {
                        change.setName( entry.getName() );
                    }

                    //apply parent match
                    if ( !change.hasAction( 'M' ) )
                    {
                        if ( !equalsNullable( change.getParentDirectory(),
                                              entry.getParentTwId() ) )
                        {
                            change.setParent( tree.resolveParent( entry.getParentTwId() ) );
                        }
                    }

                    // apply new content to file.
                    // 如果原先File的CheckSum不相等，那么进行一次文件的拷贝替换
                    if ( !change.hasAction( 'U' ) )
                    {
                        // A file without a checksum is treated as changed and gets the server copy.
                        if ( !change.isFolder() && ( change.getCheckSum() == null || !change.getCheckSum().equals( entry.getChecksum() ) ) )
                        {
                            writer.storeCopy( change, resolveFile( entry, settings ) );
                            // The stored checksum follows the server copy so the next comparison
                            // sees them as equal.
                            change.setCheckSum( entry.getChecksum() );
                        }
                    }
                }
            }

            // Skipped when change is still null, such as for a new deleted item.
            if ( change != null )
            {
                change.setRevision( entry.getRevision() );
            }
        }
    }


    /**
     * Resolves the server copy of a file, preferring an already
     * downloaded file over fetching it from the server.
     *
     * @param entry The server file entry
     * @param tree  The revert tree state
     * @return The server file (null if none)
     */
    private File resolveFile( TwFileValue entry, RevertSettings tree )
    {
        File file = null;
        HashMap pathMap = tree.getPathMap();
        if ( pathMap != null )
        {
            // An already downloaded copy keyed by twId is reused and is not registered for
            // deletion.
            FileServerResult facility = (FileServerResult)pathMap.get( entry.getTwId() );

            if ( facility != null )
            {
                file = facility.getFile();
            }
        }

        if ( file == null )
        {
            // Only server fetches are cached, so only these copies are deleted in releaseFiles.
            file = fetchFile( tree.getProject(), tree.getServer(), entry );
        }

        return file;
    }


    /**
     * Reduce the node into empty node structure.
     *
     * @param node The root node to prune.
     */
    private void pruneChildren( ActionParent node )
    {
        ActionNode[] nodes = node.getChildren();

        if ( nodes != null )
        {
            // Walks backwards because removeChild shrinks the live child list; the array is a copy
            // anyway.
            for ( int i = nodes.length - 1; i >= 0; i-- )
            {
                ActionNode child = nodes[i];

                if ( isPrunable( child ) )
                {
                    node.removeChild( child );
                }
            }
        }
    }


    /**
     * Checks if node should be removed from tree.
     *
     * @param node The node to check
     */
    private boolean isPrunable( ActionNode node )
    {
        // Calling pruneChildren first makes pruning bottom-up, so a parent emptied by pruning can
        // be removed in turn.
        boolean prunable = true;

        // only remove those nodes in a bottom-up sequence.
        pruneChildren( node );

        // check if leaf node is empty.
        if ( ( node.hasChildren() )
                || ( node.getChange() != null && node.getChange().hasActions() )
                || ( node.getEntry() != null && node.getEntry().hasAttributes() )
                || ( node.getRecord() != null ) )
        {
            prunable = false;
        }

        return prunable;
    }


    /**
     * The main entry to merge the remote version and the local branch.
     *
     * @param local        The current working copy node array
     * @param conflicts    The conflicts between local files and remote files
     * @param remote       The file entries from the server
     * @param settings     The revertSettings contains the local file system information
     */
    public void mergeStates( VersionedItem[] local,
                             ConflictInfo[] conflicts,
                             TwFileValue[] remote,
                             RevertSettings settings )
    {
        Map<String, ConflictInfo> conflictMap = null;
        ConflictInfo[] records = conflicts;

        if ( records != null )
        {
            // Map file name to conflict information.
            conflictMap = new HashMap<String, ConflictInfo>();

            for ( ConflictInfo record : records )
            {
                // Conflicts are keyed by description, the same key used to look up local items
                // below.
                conflictMap.put( record.getDescription(), record );
            }
        }

        boolean noChanges = ( conflictMap == null || conflictMap.isEmpty() );

        Map<String, TwFileValue> fileMap = super.indexByName( remote );

        boolean noUpdates = ( fileMap == null || fileMap.isEmpty() );

        // Create merge tree.
        ActionTree merger = new ActionTree( settings.getRoot() );

        // First, load all the local files into tree structure.
        if ( local != null )
        {
            for ( VersionedItem node : local )
            {
                String recordKey = node.getDescription();
                TwFileValue value = null;

                if ( !noUpdates )
                {
                    // Removing the matched entry leaves only server items with no local item for
                    // the second loop.
                    value = fileMap.get( recordKey );
                    // already found the entry by key.
                    fileMap.remove( recordKey );
                }

                ConflictInfo record = null;

                if ( !noChanges )
                {
                    record = conflictMap.get( recordKey );
                }

                // Nodes are keyed by local description, while remote-only nodes are keyed by twId.
                merger.addNode( recordKey, node, value, record );
            }
        }

        // go through remaining files to update local tree.
        if ( fileMap != null && !fileMap.isEmpty() )
        {
            Collection<TwFileValue> entries = fileMap.values();
            for ( TwFileValue remoteNode : entries )
            {
                // skip remaining files that are deleted on the server.
                if ( remoteNode.isDelete() )
                {
                    // A server-deleted item with no local item needs no node.
                    continue;
                }

                String recordKey = remoteNode.getTwId();
                merger.addNode( recordKey, null, remoteNode, null );
            }
        }

        // apply project structure to nodes
        super.applyActions( merger );

        // remove excess items like the items without any change attribute or record or remote file.
        pruneChildren( merger );

        // The pruned tree replaces the change set that mergeTree and updateTree later read.
        settings.setChangeSetInfo( merger );
    }
}
