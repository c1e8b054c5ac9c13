package app.tree9;

/**
 * Supplies a fresh per-node data object each time it is called. Map populators call it once for
 * every tree node they visit.
 */
public interface NodeDataFactory
{
    /**
     * Each call should return a new object, because every tree node stores its own result.
     */
    Object create();

} // end of interface
