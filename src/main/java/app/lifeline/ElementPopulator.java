/*
 * Contract for a populator that names the element type to create and then fills that element's
 * properties from its XML.
 */
package app.lifeline;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

interface ElementPopulator {
    
    String getElementType();
    
    void populate(ModelElement3 element, XmlElement xml, DiagramContext context);

}
