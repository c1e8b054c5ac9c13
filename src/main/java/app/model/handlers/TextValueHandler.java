/*
 * Adds one case to PropertyListWriter's rows: when the inherited writeProperty declines a property
 * named text whose plainTextValue is non-empty, that property is written as a value row under its
 * translated display name.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Table2;

public class TextValueHandler extends PropertyListWriter {

   @Override
   protected boolean writeProperty(final HtmlReportContext reportContext,
            final XmlElement property, final Table2 table) {

      // The inherited writer is tried first, so a property it handles never reaches the text
      // check.
      if (super.writeProperty(reportContext, property, table)) {
         return true;
      }

      final String name = property.getAttribute("name");
      final String displayName = ExportMessages.translate(property.getAttribute("displayName"));

      property.getAttributeOrDefault("value", "");
      if ("text".equals(name)
               && property.getAttribute("plainTextValue").length() != 0) {
         TableBuilder.addValueRow(table, displayName, property, reportContext);
         return true;
      }

      return false;
   }
}
