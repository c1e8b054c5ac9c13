package merge;

/**
 * This class represents an action that is performed to leave a file as it is.
 * The file is not touched. This occurs when no action is performed.
 */
class SkipAction extends ActionBase
{
    /**
     * Leaves the node unchanged.
     */
    public void apply( ActionNode node )
    {
    }
}
