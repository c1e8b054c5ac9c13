package merge;

import app.checkin.serial.TwFileValue;
import app.checkin.serial.TwFileValueResult;
import app.filetree2.RevertSettings;
import app.filetree2.StatusCode;
import app.filetree2.VersionedItem;
import app.filetree2.WorkspaceSynchronizer;
import app.util.Logger;
import teamwork.update.ProjectFiles;

/**
 * This is the base action strategy that other strategies might take advantage
 * of to easily include their needs in the strategy they are implementing.
 */
abstract class ActionBase implements ActionStrategy
{
    protected RevertSettings tree;
    protected WorkspaceSynchronizer writer;


    /**
     * Required init method.
     *
     * @param tree vcs model from RevertPanel
     */
    public void setTree( RevertSettings tree )
    {
        this.tree = tree;
    }


    /**
     * Adds a file system writer.
     *
     * @param writer The file system change manager
     */
    public void setWriter( WorkspaceSynchronizer writer )
    {
        this.writer = writer;
    }


    /**
     * Loads the file entry from the file server.
     *
     * @param item The item identifier (twId).
     */
    public TwFileValue loadFileEntry( String item )
    {
        // Requires setTree first; tree is null until then.
        ProjectFiles loader = new ProjectFiles( this.tree.getProject() );
        TwFileValueResult result = null;
        String failMessage = null;

        // A revision of -1 is passed to the fetch for this item.
        result = loader.fetchValue( this.tree.getServer(), item, -1 );
        if (result != null && result.isSuccess())
        {
            return result.getValue();
        }

        if ( result != null )
        {
            failMessage = result.getErrorMessage();
        }

        Logger.error(" get twfile error : " + failMessage);

        // Null on both a failed result and a missing result; the failure is logged either way.
        return null;
    }


    /**
     * Ensures that the name of the item is a unique name
     * at the parent level (append number if needed).
     */
    public void makeNameUnique( ActionNode node )
    {
        boolean existing;
        String newName;

        ActionParent parent = node.getParent();
        ActionNode[] nodeSiblings = null;
        // Suffixes start at 2, giving for example report, report2, report3.
        int count = 2;
        if ( parent != null )
        {
            nodeSiblings = parent.getChildren();
            // Siblings include the node itself, which is skipped when checking for a
            // conflict.
            int size = nodeSiblings.length;

            // test name against siblings.
            newName = node.getCurrentName();
            String oldName = newName;
            do
            {
                // reset conflict indicator.
                existing = false;
                ActionNode changeNode;
                // check all name and check if conflict happen
                for ( int j = 0; j < size; j++ )
                {
                    changeNode = nodeSiblings[j];

                    TwFileValue entry = changeNode.getEntry();
                    if ( entry != null && changeNode != node )
                    {
                        // Only server names are checked, case-insensitively; local names of
                        // entry-less siblings are ignored.
                        if ( newName.equalsIgnoreCase( entry.getName() ) )
                        {
                            existing = true;
                            // The suffix goes on the original name, so "a" becomes "a2", then
                            // "a3", never "a23".
                            newName = oldName + count;
                            count++;
                            break;
                        }
                    }
                }
            }
            while ( existing );

            // rename only if the name changed.
            if ( !newName.equals( oldName ) )
            {
                VersionedItem model = node.getChange();

                // An existing conflict or rename mark is kept and no second R mark is added.
                if ( !model.hasAnyAction( new char[]
                    {
                        'C',
                        'R'
                    } ) )
                {
                    model.addAction( new StatusCode( 'R' ) );
                }

                model.setName( newName );
            }
        }
    }
}
