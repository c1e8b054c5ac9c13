package merge;

/**
 * This strategy makes the node's name unique among its siblings.
 */
class AddAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        // Same behaviour as CopyAction and KeepAction.
        super.makeNameUnique( node );
    }
}
