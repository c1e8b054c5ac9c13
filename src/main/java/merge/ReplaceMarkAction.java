package merge;

/**
 * This strategy removes the rename mark from the local item.
 */
public class ReplaceMarkAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        // Dropping R lets the server name apply in the second pass.
        node.getChange().removeActionByCode( 'R' );
    }
}
