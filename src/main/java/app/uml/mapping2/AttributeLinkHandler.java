/*
 * Creates an AttributeLink element with its name and its initialValue text if present, then in the
 * reference pass links it to the model named by its attribute id.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class AttributeLinkHandler extends AbstractElementMapper {
   @Override
   protected void prepare(XmlElement e, DiagramContext dc) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement e, ModelElement3 owner, ModelProperty prop, DiagramContext dc) {
      ModelElement3 element = createForHandle(e, "AttributeLink", XmiPropertyIo.readAnchorName(e, dc), dc, owner, prop, this);

      XmiPropertyIo.importName(e, element, dc);
      if (e.hasAttribute("initialValue")) {
         element.setModelPropertyAsString("initialValue", e.getAttributeValue("initialValue"));
      }
      return element;
   }

   @Override
   protected void resolveReferences(DiagramContext dc) {
      final XmlElement e = super.getHandle();
      final ModelElement3 me = super.getElement();

      // The link is set only when the attribute id finds a model; an unknown id leaves it unset
      // and reports nothing.
      if (e.hasAttribute("attribute")) {
         ModelElement3 attribute = dc.findModel(e.getAttributeValue("attribute"));

         if (attribute != null) {
            me.setModelPropertyAsMetaModelElement("attribute", attribute);
         }
      }
   }
}
