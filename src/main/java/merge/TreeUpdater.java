package merge;

import app.checkin.serial.TwFileValue;
import app.filetree2.Project2;
import app.filetree2.RevertSettings;
import app.filetree2.StatusCode;
import app.filetree2.VersionedItem;
import app.filetree2.WorkspaceSynchronizer;
import app.vcs.model.RemoteItem;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * This calls is responsible for applying the file server changes to the local
 * project file structure.
 */
public class TreeUpdater extends BaseMerger
{
    /**
     * Constructor
     */
    public TreeUpdater()
    {

    }

    /**
     * Applies the server files to the local tree.
     *
     * @param tree The local revert tree
     * @param remote       The remote project context
     */
    public void updateTree( RevertSettings tree, RemoteItem remote )
    {
        // get all conflict and uncommitted files.
        ActionNode[] nodes = tree.getChangeSetFiles();

        // Unlike mergeTree, there is a single pass and a single writer here.
        if ( nodes != null && nodes.length > 0 )
        {
            // Sort nodes so that parents come before their children.
            Arrays.sort( nodes, new ChildCountComparator( this, nodes ) );

            WorkspaceSynchronizer writer;

            try
            {
                writer = new WorkspaceSynchronizer( tree.getRoot(), WorkspaceSynchronizer.hasConflicts( nodes ) );

                for ( ActionNode node : nodes )
                {
                    updateNode( node, writer, tree, remote );
                }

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
     * Update all the file status in the local.
     *
     * @param node         The node to apply
     * @param writer       The interface that can interfact with local file system
     * @param tree         The local revert tree
     * @param remote       The remote project context
     */
    private void updateNode( ActionNode node, WorkspaceSynchronizer writer, RevertSettings tree, RemoteItem remote )
    {
        TwFileValue entry = node.getEntry(); // File information from server.

        if ( entry != null )
        {
            boolean deleted = entry.isDelete();
            Project2 root = tree.getRoot();
            // Local items are looked up by node name, which for a remote node is the twId.
            VersionedItem change = root.getFile( node.getName() );
            if ( change == null )
            {
                if ( !deleted )
                {
                    boolean folder = entry.isDirectory();
                    String fileName = entry.getName();
                    change = new VersionedItem( folder );
                    change.setTwId( entry.getTwId() );
                    change.setName( fileName );
                    change.setParent( root.resolveParent( node.getAttributes() ) );

                    root.addFile( change );

                    File workingFile = null;

                    if ( !entry.isDirectory() )
                    {
                        // A failed fetch gives a null file to addEntry.
                        workingFile = fetchFile( tree.getProject(), remote, entry );
                    }

                    writer.addEntry( change, workingFile );
                    // A newly added server item is marked C here, so mergeTree's second pass
                    // leaves it alone.
                    change.addAction( new StatusCode( 'C' ) );
                }
            }
            else if ( deleted )
            {
                writer.skipEntry( change );
                // The local item stays in the tree, marked D, instead of being removed.
                change.addAction( new StatusCode( 'D' ) );
            }
            else
            {
                //apply new name to file.
                String name16 = change.getName16();
                // Each server difference gets a mark (R, M, U) that mergeTree's second pass then
                // respects.
                if ( !equalsNullable( name16, entry.getName() ) )
                {
                    change.setName( entry.getName() );

                    change.addAction( new StatusCode( 'R' ) );
                }

                //apply parent match
                if ( !equalsNullable( change.getParentDirectory(), entry.getParentTwId() ) )
                {
                    change.setParent( root.resolveParent( entry.getParentTwId() ) );
                    change.addAction( new StatusCode( 'M' ) );
                }

                // apply new content to file.
                // 如果原先File的CheckSum不相等，那么进行一次文件的拷贝替换
                if ( !change.isFolder() && ( change.getCheckSum() == null || !change.getCheckSum().equals( entry.getChecksum() ) ) )
                {
                    writer.storeCopy( change, fetchFile( tree.getProject(), remote, entry ) );
                    change.setCheckSum( entry.getChecksum() );
                    change.addAction( new StatusCode( 'U' ) );
                }
            }
        }
    }


    /**
     * Seeds missing from server, add to local uncommitted structure.
     *
     * @param remote The files that are not known by the local client
     * @param tree   The local revert tree
     */
    public void addMissingEntries( TwFileValue[] remote, RevertSettings tree )
    {
        Map<String, TwFileValue> fileMap = super.indexByName( remote );

        // Create merge tree.
        ActionTree merger = new ActionTree( tree.getRoot() );

        // Every entry is added, including server-deleted ones, unlike in mergeStates.
        if ( fileMap != null && !fileMap.isEmpty() )
        {
            Collection<TwFileValue> entries = fileMap.values();
            for ( TwFileValue remoteNode : entries )
            {
                String recordKey = remoteNode.getTwId();
                merger.addNode( recordKey, null, remoteNode, null );
            }
        }

        // apply project structure to nodes
        super.applyActions( merger );

        // No pruning here, so every added node stays in the change set.
        tree.setChangeSetInfo( merger );
    }


}
