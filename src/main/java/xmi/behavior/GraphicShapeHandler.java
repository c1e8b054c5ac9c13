/*
 * Turns a graphicShape XMI tag into a GraphicShape model element that carries the tag's name.
 * createCore delegates to the public buildGraphicShape, so other code can build the same element
 * without going through the importer's create step. loadDiagram and finish do nothing.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 * Handler for the special case of XMI tag graphicShape.
 */
public class GraphicShapeHandler extends ModelElementImporter
{
    /**
     * Expected override, do nothing.
     */
    @Override
    public void loadDiagram(XmlElement handle,
            DiagramContext context)
    {
    }
    
    /**
     * Expected override.
     */
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp, 
            DiagramContext context) 
    {
        // Delegating gives createCore and direct callers of buildGraphicShape one shared creation
        // path.
        return buildGraphicShape(handle, owner, targetProp, context);        
    }

    /**
     * Expected override.
     */
    @Override
    protected void finish(DiagramContext context)
    {
    }

    /**
     * 
     * @return the created graphic shape element.
     */
    public ModelElement3 buildGraphicShape(XmlElement handle, ModelElement3 owner, ModelProperty targetProp, 
            DiagramContext context) 
    {
        // peekName supplies the name when the element is created, and readName afterwards applies
        // the handle's name to the element through the context.
        ModelElement3 element = createForHandle(handle, "GraphicShape", 
                XmiPropertyReader.peekName(handle), context, owner, targetProp, this);
        
        XmiPropertyReader.readName(handle, element, context);
        return element;
    }

}
