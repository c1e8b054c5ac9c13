/*
 * ElementHandler whose create returns null and whose prepare and postProcess do nothing, while
 * findElement still yields the mapper's base element.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * this class is a null handler. do nothing.
 */
class NullHandler implements ElementHandler {
    
    /**
     * Creates a new instance of NullHandler
     */
    public NullHandler() {
        
    }
    
    public ModelElement3 findElement(ElementMapper context) {
        return context.getBaseElement() ;
    }
    
    public void prepare(XmlElement e, DiagramContext ctx) {}
    
    /**
     * Returning null means no model element is built for the XML element.
     */
    public ModelElement3 create(XmlElement e, ModelElement3 c, ModelProperty p, DiagramContext ctx, ElementBuilder builder) {
        return null ;
    }
    
    public void postProcess(DiagramContext ctx, ElementMapper context) {}
    public boolean isAttributeKind() {
        return false ;
    }
}
