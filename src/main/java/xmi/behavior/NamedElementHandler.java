/*
 * Records an XMI element's name in the context under its xmi.id through putValue, without creating
 * a model element, so createCore always returns null.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.xml.XmlText2;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;

public class NamedElementHandler extends ModelElementImporter {
   @Override
   protected void prepare(XmlElement p, DiagramContext context) {
   }

   @Override
   public ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      return this.storeElementName(element, container, context);
   }

   private ModelElement3 storeElementName(XmlElement element, ModelElement3 container, DiagramContext context) {
      String elementId = element.readAttribute("xmi.id");
      String name = null;
      XmlElement nameElement = element.getChild("Foundation.Core.ModelElement.name", 0);
      if (nameElement != null) {
         XmlText2 nameText = nameElement.textAt(0);
         if (nameText != null) {
            name = nameText.getText();
         }
      }

      // The value is stored even when no name is found, so in that case the id maps to null.
      context.putValue(elementId, name);
      return null;
   }

   @Override
   public void resolveReferences(DiagramContext context) {
   }
}
