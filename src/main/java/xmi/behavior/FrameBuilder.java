/*
 * Creates a Frame model element for a collaboration handle, reads its name, and copies the XMI
 * extension's type value into the element's type string property. CollaborationReader uses it when
 * the diagram key or the modelType calls for a frame.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;

public class FrameBuilder implements ClassifierBuilder {
                  
   public ModelElement3 build(XmlElement handle, ModelElement3 parent, 
                           ModelProperty prop, DiagramContext context, ElementBuilder builder) {
     ModelElement3 element = ElementBuilder.createForHandle(handle,
                                              "Frame",
                                              XmiPropertyReader.peekName(handle),
                                              context,
                                              parent,
                                              prop,
                                              builder);
      XmiPropertyReader.readName(handle, element, context);
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         // With no extension or no type child, the type property is left unset; a type tag lacking
         // xmi.value passes null to the setter.
         XmlElement type = extension.getChild("type",  0);
         if (type != null) {
            element.setModelPropertyAsString("type",
                                         type.getAttributeWithDefault("xmi.value", null));
         }      
      }
      return element;
   }

}
