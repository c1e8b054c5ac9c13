package merge;

import app.checkin.serial.TwFileValue;
import app.filetree2.VersionedItem;

/**
 * This class represents an action that resets the local name to the
 * server's name.
 */
class ResetAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        VersionedItem change = node.getChange();
        TwFileValue entry = node.getEntry();

        // The old name is read but not used.
        String oldName = change.getName();
        String newName = entry.getName();

        change.setName( newName );

        // Without the R mark, the second pass keeps following the server name.
        change.removeActionByCode( 'R' );
    }
}
