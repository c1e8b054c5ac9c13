package merge;

import app.checkin.serial.TwFileValue;
import app.filetree2.StatusCode;
import app.filetree2.VersionedItem;

/**
 * This strategy detaches the server entry from the node and marks the
 * local item as conflicted under a unique name.
 */
class ConvertAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        VersionedItem change = node.getChange();
        TwFileValue entry = node.getEntry();

        // With no entry, mergeTree's second pass skips this node, so the local item is never
        // overwritten.
        node.setEntry( null );

        change.setRevision( entry.getRevision() );

        // The C mark replaces the local marks; later passes leave conflicted items alone.
        change.replaceAction( new StatusCode( 'C' ) );
        super.makeNameUnique( node );
    }
}
