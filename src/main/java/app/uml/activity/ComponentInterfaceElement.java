package app.uml.activity;

import app.modeling.ui.Concept;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.uml.ElementImporter;
import app.element.UmlElementImporter;

/**
 * This class imports Components and names them ComponentInterface once
 * its element importer has been created.
 */
public class ComponentInterfaceElement extends UmlElementImporter {
    /**
     * Stays false until createElementImporter runs, so nameFor defers to the superclass before
     * then.
     */
    private boolean useComponentInterface = false;

    @Override
    protected ElementImporter createElementImporter() {
        // Set here so that every later call to nameFor answers "ComponentInterface".
        useComponentInterface = true;     
        return new ComponentFactory();
    }

    @Override
    public String nameFor(DiagramElementBuilder builder, Concept concept,
                          DiagramContext context) {
        if (useComponentInterface)
            return "ComponentInterface";
        else
            return super.nameFor(builder, concept, context);
    }    
}
