package merge;

/**
 * This interface defines a class that can be used to identify if a node
 * matches a test predicate.
 */
public interface NodeFilter
{
    /**
     * Tests this node against a predicate.
     *
     * @param node The node to test
     * @return True if match, False if not
     */
    public boolean matches( ActionNode node );
}
