/*
 * Strategy for creating the element of a collaboration handle; CollaborationReader picks
 * FrameBuilder or CollaborationBuilder and calls build with itself as the builder.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;

interface ClassifierBuilder {

   ModelElement3 build(XmlElement handle, ModelElement3 parent, 
                     ModelProperty property, DiagramContext context, ElementBuilder builder);
}
