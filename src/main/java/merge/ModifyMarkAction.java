/*
 * Removes the 'M' action code from the node's local item, as for conflict code 6.
 */
package merge;

public class ModifyMarkAction extends ActionBase
{
    public void apply( ActionNode node )
    {
        node.getChange().removeActionByCode( 'M' );
    }
}
