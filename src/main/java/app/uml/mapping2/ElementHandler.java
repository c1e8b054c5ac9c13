/*
 * Contract shared by the XMI element handlers in this package: preparing, creating and finding the
 * model element for an XML element, finishing it in postProcess, and reporting whether it is
 * attribute kind.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public interface ElementHandler {
    public ModelElement3 findElement(ElementMapper context);
    void prepare(XmlElement ele, DiagramContext ctx);
    public ModelElement3 create(XmlElement ele, ModelElement3 parent, ModelProperty mp, DiagramContext ctx, ElementBuilder builder);
    public void postProcess(DiagramContext ctx, ElementMapper context); 
    public boolean isAttributeKind();
}
