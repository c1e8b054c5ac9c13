package merge;

/**
 * This strategy makes the node's name unique among its siblings.
 */
class KeepAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        // Same behaviour as CopyAction.
        super.makeNameUnique( node );
    }
}
