/*
 * Supplies the ComponentObject type used for classifier roles on component and deployment
 * diagrams, and copies the optional ordered and unique flags from the handle's extension.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import importer.util.ImportUtils;
import app.xml.XmlElement;

public class ComponentObjectStrategy implements ElementStrategy {

   final ClassifierRoleImporter owner;


   public ComponentObjectStrategy(ClassifierRoleImporter owner) {
      super();
      this.owner = owner;
   }


   public String getTypeName() {
      return "ComponentObject";
   }

   public void applyProperties(ModelElement3 element, XmlElement handle,
         DiagramContext context) {
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         // Each flag is set only when its child is present, read from that child's xmi.value
         // attribute; an absent child leaves the property as the element already has it.
         XmlElement orderedElem = extension.childElement("ordered", 0);
         if (orderedElem != null) {
            element.setModelPropertyAsBoolean("ordered",
                  orderedElem.booleanAttribute("xmi.value"));
         }

         XmlElement uniqueElem = extension.childElement("unique", 0);
         if (uniqueElem != null) {
            element.setModelPropertyAsBoolean("unique",
                  uniqueElem.booleanAttribute("xmi.value"));
         }
      }
   }
}
