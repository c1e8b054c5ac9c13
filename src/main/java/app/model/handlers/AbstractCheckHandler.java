/*
 * Filters the rows written by PropertyListWriter: a property whose name attribute is "abstract" is
 * skipped and reported as not written, and every other property goes through the inherited
 * writeProperty.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.xml.XmlElement;
import html.builder.Table2;

public class AbstractCheckHandler extends PropertyListWriter {

   @Override
   protected boolean writeProperty(final HtmlReportContext reportContext,
            final XmlElement property, final Table2 table) {
      if (property.getAttribute("name").equals("abstract") == false) {
         return super.writeProperty(reportContext, property, table);
      }
      return false;
   }
}
