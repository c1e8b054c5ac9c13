/*
 * Supplies a ComponentFactory as its element importer and, once that importer has been created,
 * reports "ComponentInterface" as the element name.
 */
package app.uml.activity;

import app.diagram.Diagram2;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.uml.ElementImporter;
import app.xmi.uml.AbstractElementImporter;

/**
 * This class imports Components and names them ComponentInterface once
 * its element importer has been created.
 */
public class ComponentInterfaceElement extends AbstractElementImporter {
    /**
     * Set only by createElementImporter; before that call nameFor defers to the superclass, so the
     * reported name depends on call order.
     */
    private boolean useComponentInterface = false;

    @Override
    protected ElementImporter createElementImporter() {
        useComponentInterface = true;     
        return new ComponentFactory();
    }

    @Override
    public String nameFor(DiagramElementBuilder builder, Diagram2 diagram,
                          DiagramContext context) {
        if (useComponentInterface)
            return "ComponentInterface";
        else
            return super.nameFor(builder, diagram, context);
    }    
}
