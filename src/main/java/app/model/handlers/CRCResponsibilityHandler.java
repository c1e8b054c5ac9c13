/*
 * Writes a Responsibilities table for a CRC card work element, with one row per child Model whose
 * modelType is CRCResponsibility, giving its name and collaborator. It returns false when the CRC
 * details option is off, and true without output when ChildModels is missing or empty. Otherwise
 * it writes the header, the heading and the table, and returns true.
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
 * Writes CRC responsibilities for the given work element.
 */
public class CRCResponsibilityHandler extends ElementHandler {

   @Override
   public boolean doProcess(final HtmlReportContext context, final XmlElement work,
            final ItemHeaderWriter headerWriter) {

      if (context.getProject().getReportOptions().isShowCrcDetails() == false) {
         return false;
      }

      final XmlElement group = work.getChild("ChildModels", 0);
      // An empty or missing group still counts as handled, so ElementHandler.process follows it
      // with a paragraph break.
      if (group == null || group.getChildCount() == 0) {
         return true;
      }
      headerWriter.write();

      final HtmlWriter writer = context.getIndexWriter();
      HeadingWriter.writeHeading(writer, ReportStrings.RESPONSIBILITIES);

      final Table2 table = new Table2(true);
      TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.COLLABORATOR, true);

      for (final Iterator i = group.iterateChildrenNamed("Model"); i.hasNext();) {
         final XmlElement model = (XmlElement) i.next();
         // Other child models, such as CRC attributes, are skipped. Comparing from the literal
         // also skips models that have no modelType.
         if ("CRCResponsibility".equals(model.getAttribute("modelType")) == false) {
            continue;
         }
         final XmlElement name = ModelFinder.findModelProperty(model, "name");
         final XmlElement collaborator = ModelFinder.findModelProperty(model, "collaborator");
         // Newlines in the collaborator value become break tags before the escaped-text row is
         // added. A missing value gives an empty cell.
         TableBuilder.addEscapedTextRow(table, name.getAttributeOrDefault("value", ""),
                  collaborator.getAttributeOrDefault("value", "")
                           .replaceAll("\\n", "</br>"));
      }
      TableBuilder.addBlankRow(table);
      new TableRenderer(writer).writeTable(table);

      return true;
   }
}
