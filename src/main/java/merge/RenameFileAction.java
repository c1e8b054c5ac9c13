package merge;

import app.filetree2.VersionedItem;
import java.io.File;
import app.util.Logger;

/**
 * This class represents an action that will rename a file to a
 * new name and location. The name can only be assigned if no collision
 * will occur with the new name (otherwise a warning is logged).
 */
class RenameFileAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        VersionedItem change = node.getChange();
        String updatedName = node.getCurrentName();

        String oldFile = change.getName();
        // Uses the item name as a path, so its parent directory comes from that name.
        File rootFile = new File( oldFile );
        File potentialFile = new File( rootFile.getParent(), updatedName );
        // An existing target blocks the rename; the name stays and only a warning is logged.
        if ( potentialFile.exists() )
        {
            // Log change was not completed.
            Logger.warn( oldFile + " cannot rename to " + potentialFile );
        }
        else
        {
            change.setName( updatedName );
        }
    }
}
