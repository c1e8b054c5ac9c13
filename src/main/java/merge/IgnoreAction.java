package merge;

public class IgnoreAction extends ActionBase
{
    /**
     * Leaves the node unchanged.
     */
    public void apply( ActionNode node )
    {
        // ignore the update.
    }
}
