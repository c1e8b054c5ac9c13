/*
 * Removes the 'U' action code from the node's local item, as for conflict code 8.
 */
package merge;

public class UpdateMarkAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        node.getChange().removeActionByCode( 'U' );
    }
}
