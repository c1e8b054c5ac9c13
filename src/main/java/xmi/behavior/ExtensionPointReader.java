/*
 * Creates an ExtensionPoint model element and reads its name. It needs no preparation and resolves
 * no references, so prepare and resolveReferences are empty.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.element.ModelElementImporter;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;

public class ExtensionPointReader extends ModelElementImporter {

   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, 
                               ModelProperty property, DiagramContext context) {
      // peekName supplies the name at creation, and readName then reads it onto the element.
      ModelElement3 point = createForHandle(handle,
                                              "ExtensionPoint",
                                              XmiPropertyReader.peekName(handle),
                                              context,
                                              parent,
                                              property,
                                              this);
      XmiPropertyReader.readName(handle, point, context);
      return point;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
   }

}
