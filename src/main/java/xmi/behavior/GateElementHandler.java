/*
 * Creates a Gate model element from an XMI handle and applies its name. No diagram data is loaded
 * and finish has nothing to resolve.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.model.ModelLink;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 * A class to import Sequence Diagram Gate.
 */
public class GateElementHandler extends ModelElementImporter implements ModelLink {
    
    /**
     * Expected override.
     */
    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
    }
    
    /**
     * Expected override.
     */
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp, 
            DiagramContext context) {
        // The name is peeked from the handle to create the element, and readName then applies the
        // handle's name to the new element through the context.
        ModelElement3 element = createForHandle(handle, "Gate", 
                XmiPropertyReader.peekName(handle), context, owner, targetProp, this);
        XmiPropertyReader.readName(handle, element, context);
        
        return element;
    }
    
    /**
     * Expected override.
     */
    @Override
    protected void finish(DiagramContext context) {
    }

}
