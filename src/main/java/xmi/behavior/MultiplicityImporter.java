/*
 * Creates a Multiplicity element from its handle, setting its name and the ordered and unique
 * boolean properties; prepare and resolveReferences are empty, so all work happens during
 * creation.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class MultiplicityImporter extends ModelElementImporter implements ExtensionTags  {

   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop,
         DiagramContext context) {
      ModelElement3 element = createForHandle(handle, "Multiplicity", XmiPropertyReader.peekName(handle),
            context, parent, prop, this);
      XmiPropertyReader.readName(handle, element, context);

      // Each flag is set through XmiPropertyReader.readBooleanProperty, with identical name
      // arguments of ordered and unique.
      XmiPropertyReader.readBooleanProperty(handle, element, "ordered", "ordered");
      XmiPropertyReader.readBooleanProperty(handle, element, "unique", "unique");

      return element;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
   }
}
