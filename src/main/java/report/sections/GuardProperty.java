/*
 * Adds a nested table for a guard property to the model property rows. addProperty lets the
 * superclass handle the element first. Only when the superclass declines and the property is named
 * guard does addGuardDetails build an inner Name/Value table from the guard's nested model. That
 * inner table goes into the outer table under the guard's translated display name.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class GuardProperty extends ModelPropertiesSection {

   @Override
   protected boolean addProperty(GenerationContext context, XmlElement element, PropertyTable2 pt) {
      // The superclass gets first claim, so a property it already handles never reaches the guard
      // check.
      if (super.addProperty(context, element, pt)) {
         return true;
      }
      String name = element.getAttribute("name", "");
      if ("guard".equals(name)) {
         return addGuardDetails(context, element, pt);
      }
      return false;
   }


   private boolean addGuardDetails(GenerationContext context, XmlElement element, PropertyTable2 pt) {
      XmlElement model = element.getChild("Model", 0);
      if (model == null) {
         return false;
      }
      // A guard with no nested Model, or a Model without ModelProperties, adds nothing and reports
      // the property as not handled.
      if (model.countChildren("ModelProperties") == 0) {
         return false;
      }
      String displayName = ExportMessages.translate(element.getAttribute("displayName"));
      PropertyTable2 pc = new PropertyTable2(
              ExportMessages.translate("Name"),
              ExportMessages.translate("Value"),
              false);
      int count = 0;
      Iterator iterator = model.getChild("ModelProperties", 0).getAllChildren();
      while (iterator.hasNext()) {
         XmlElement property = (XmlElement) iterator.next();
         String name = property.getAttribute("name", "");
         String displayName2 = ExportMessages.translate(property.getAttribute("displayName"));
         String value = property.getAttribute("value", "");
         // name and modelType never become rows. Documentation is shown in rich or plain form only
         // when its plain text is non-empty, and any other property is shown only with a non-empty
         // value.
         if (name.equals("modelType") || name.equals("name")) {
            continue;
         }
         if ("documentation".equals(name)
                 && property.getAttribute("plainTextValue").length() == 0) {
            continue;
         }
         if ("documentation".equals(name)) {
            pc.addLabel(displayName2);
            pc.addPlainOrRichText(property, context);
            count++;
            continue;
         }
         if (value.length() == 0) {
            continue;
         }
         pc.addLabel(displayName2);
         pc.addText(value);
         count++;
      }
      // count is the number of rows added. For example, a guard model holding only name and
      // modelType gives 0, so nothing is written to the outer table, not even the guard label, and
      // false is returned.
      if (count > 0) {
         pc.fitColumns(context.getPage().getWidth() * PropertyTable2.WIDE_WEIGHT);
         pt.addLabel(displayName);
         pt.addCell(pc);
         return true;
      }
      return false;
   }
}
