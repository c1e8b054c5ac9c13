package merge;

import app.filetree2.ProjectItemModel;
import app.filetree2.VersionedItem;

/**
 * This class represents an action that performs a removal of a local file
 * from the local project tree.
 */
public class RemoveAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        VersionedItem change = node.getChange();

        // Clearing the change first makes the second pass treat this node as a new server item.
        node.setChange( (VersionedItem)null );
        super.tree.getRoot().removeFile( change );
        // Done after the tree removal, so removeFile still sees the item with its parent.
        change.setParent( (ProjectItemModel)null );
    }
}
