/*
 * Deprecated handler that creates nothing. createCore looks up an existing model element by the
 * XMI element's xmi.id, stores it in the context data under that id and returns it. When no model
 * is found, it returns null and, if the element has a name, stores the name text under the id
 * instead.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.xml.XmlText2;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;

@Deprecated
public class ModelElementHandler extends ModelElementImporter {
   @Override
   protected void prepare(XmlElement p, DiagramContext context) {
   }

   @Override
   public ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      return this.resolveElementByName(element, container, context);
   }

   private ModelElement3 resolveElementByName(XmlElement element, ModelElement3 container, DiagramContext context) {
      String elementId = element.readAttribute("xmi.id");
      ModelElement3 resolved = null;
      resolved = context.findModel(elementId);
      if (resolved != null) {
         context.putData(elementId, resolved);
      } else {
         // Element not yet imported: remember its name under its id instead
         XmlElement nameElement = element.getChild("Foundation.Core.ModelElement.name", 0);
         if (nameElement != null) {
            XmlText2 nameText = nameElement.textAt(0);
            if (nameText != null) {
               String name = nameText.getText();
               if (name != null) {
                  context.putData(elementId, name);
               }
            }
         }
      }

      return resolved;
   }

   @Override
   public void resolveReferences(DiagramContext context) {
   }
}
