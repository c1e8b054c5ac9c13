package xmi.behavior;

import xmi.element.AbstractRelationImporter;

/**
 * A class to import Generalization elements. A Generalization is a relationship
 * between a sub element and a more general element, in which information about
 * the more general element is inherited by the sub element.
 */
public class GeneralizationHandler extends AbstractRelationImporter
{
    /**
     * Creates the importer.
     */
    public GeneralizationHandler()
    {
        // The first tag names the parent (general) end and the second the child (specific) end;
        // swapping them would invert the inheritance direction.
        super("Generalization", "Foundation.Core.Generalization.parent", "Foundation.Core.Generalization.child");
    }
}
