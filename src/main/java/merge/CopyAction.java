package merge;

/**
 * This strategy makes the node's name unique among its siblings.
 */
public class CopyAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        // Only the name changes; the local and server entries stay attached.
        super.makeNameUnique( node );
    }
}
