package xmi.behavior;

import xmi.element.AbstractRelationImporter;

/**
 * A class to import Include elements. An Include is a possible relationship between 
 * one use case and another.
 */
public class IncludeHandler extends AbstractRelationImporter
{
    /**
     * Creates the importer.
     */
    public IncludeHandler()
    {
        // Base is the including use case and addition the included one; the order of these two
        // tags fixes the direction of the relationship.
        super("Include", "Behavioral_Elements.Use_Cases.Include.base",
            "Behavioral_Elements.Use_Cases.Include.addition");
    }
}
