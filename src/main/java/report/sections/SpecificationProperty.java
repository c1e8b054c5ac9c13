/*
 * Adds a row for a property named specification, showing the value held in its nested model. The
 * superclass gets the property first. Otherwise the first Model child's value property is shown as
 * a plain model reference when it holds a ModelRef, or else as text from its StringValue.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;

public class SpecificationProperty extends ModelPropertiesSection {

   private static final String SPECIFICATION_NAME = "specification";

   @Override
   protected boolean addProperty(GenerationContext context, XmlElement element, PropertyTable2 pt) {
      if (super.addProperty(context, element, pt)) {
         return true;
      }
      String name = element.getAttribute("name", "");
      String displayName = element.getAttribute("displayName", "");
      if (SPECIFICATION_NAME.equals(name)) {
         XmlElement model = element.getChild("Model", 0);
         if (model == null) {
            return false;
         }
         // Without a "value" property in the nested model nothing is shown.
         XmlElement value = ModelFinder.findModelProperty(model, "value");
         if (value == null) {
            return false;
         }
         // When value holds neither a ModelRef nor a StringValue, no row is added but true is
         // still returned, so the property counts as handled.
         if (value.getChild("ModelRef", 0) != null) {
            XmlElement modelRef = value.getChild("ModelRef", 0);
            pt.addLabel(ExportMessages.translate(displayName));
            pt.addElementPlain(context, modelRef);
         } else if (value.getChild("StringValue", 0) != null) {
            XmlElement stringVal = value.getChild("StringValue", 0);
            pt.addLabel(ExportMessages.translate(displayName));
            pt.addText(stringVal.getAttribute("value"));
         }
         return true;
      }
      return false;
   }
}
