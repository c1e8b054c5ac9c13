/*
 * Marks the local item as renamed, then gives it a unique name among its siblings.
 */
package merge;

import app.filetree2.StatusCode;
import app.filetree2.VersionedItem;

public class RenameMarkAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        VersionedItem model = node.getChange();
        // With 'R' already set, makeNameUnique adds no second 'R' when it renames.
        if ( !model.hasAction( 'R' ) )
        {
            model.addAction( new StatusCode( 'R' ) );
        }
        
        super.makeNameUnique( node );
    }
}
