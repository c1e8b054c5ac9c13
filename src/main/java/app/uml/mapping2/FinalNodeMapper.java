package app.uml.mapping2;

/**
 * Allows the parent to handle the parsing and data loading.
 */
public class FinalNodeMapper extends PseudoStateMapper
{
    /**
     * All parsing is left to the superclass; only the kind is fixed.
     */
    @Override
    protected String getKindOverride()
    {
        // Every element this mapper handles gets the kind final.
        return "final";
    }
}
