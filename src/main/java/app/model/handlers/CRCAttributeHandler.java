/*
 * Writes an Attributes table for a CRC card work element into the report's index writer, with one
 * row per child Model whose modelType is CRCAttribute. doProcess returns false when the CRC
 * details option is off, and true with no output when ChildModels is missing or empty. Otherwise
 * it writes the header, the heading and the name and description table, and returns true.
 */
package app.model.handlers;

import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;

/**
 * Writes CRC Class attributes for the given work element.
 */
public class CRCAttributeHandler extends ElementHandler {

   @Override
   public boolean doProcess(final HtmlReportContext context, final XmlElement work,
            final ItemHeaderWriter headerWriter) {

      if (context.getProject().getReportOptions().isShowCrcDetails() == false) {
         return false;
      }

      final XmlElement group = work.getChild("ChildModels", 0);
      // Only the first ChildModels child is read. An empty group still returns true, so
      // ElementHandler.process follows it with a paragraph break even though no header or table
      // was written.
      if (group == null || group.getChildCount() == 0) {
         return true;
      }
      headerWriter.write();

      final HtmlWriter writer = context.getIndexWriter();
      HeadingWriter.writeHeading(writer, ReportStrings.ATTRIBUTES);

      final Table2 table = new Table2(true);
      TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.DESCRIPTION, true);

      for (final Iterator i = group.iterateChildrenNamed("Model"); i.hasNext();) {
         final XmlElement model = (XmlElement) i.next();
         // Other child models, such as CRC responsibilities, are skipped. Comparing from the
         // literal also skips a model that has no modelType attribute, without failing.
         if ("CRCAttribute".equals(model.getAttribute("modelType")) == false) {
            continue;
         }
         final XmlElement name = ModelFinder.findModelProperty(model, "name");
         final XmlElement description = ModelFinder.findModelProperty(model, "documentation");
         // Newlines in the plain-text documentation are replaced with a break tag before the
         // escaped-text row is added. A missing value or plainTextValue gives an empty cell.
         TableBuilder.addEscapedTextRow(table, name.getAttributeOrDefault("value", ""),
                  description.getAttributeOrDefault("plainTextValue", "")
                           .replaceAll("\\n", "</br>"));
      }
      TableBuilder.addBlankRow(table);
      new TableRenderer(writer).writeTable(table);

      return true;
   }
}
