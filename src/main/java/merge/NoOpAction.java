/*
 * Changes nothing; chosen for conflict codes 10 to 12 with solution 1.
 */
package merge;

public class NoOpAction extends ActionBase
{
    public void apply( ActionNode node )
    {
    }
}
