/*
 * Removes the 'M' action code from the node's local item.
 */
package merge;

public class MetadataMarkAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        node.getChange().removeActionByCode( 'M' );
    }
}
