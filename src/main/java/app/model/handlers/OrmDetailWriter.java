/*
 * When properties are shown and the element's ormDetail property holds a Model, writes the item
 * header, an ORM class detail heading and a Name/Value table of that first Model's properties
 * straight to the index writer. It returns false only when properties are hidden, and true
 * otherwise even when nothing was written.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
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
 * Writes the orm detail
 */
@Deprecated
public class OrmDetailWriter extends ElementHandler {

   @Override
   public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter namer) {

      if (!context.getProject().getContentSettings().isShowProperties()) return false;

      XmlElement ormElement = ModelFinder.findModelProperty(element, "ormDetail");

      // Header and heading are written only when a Model child exists, so elements without ORM
      // detail produce no output.
      if (ormElement != null && ormElement.countChildren("Model")!=0) {
         namer.write();
         HtmlWriter writer = context.getIndexWriter();
         HeadingWriter.writeHeading(writer, ReportStrings.ORM_CLASS_DETAIL);
         Table2 detailsTable = new Table2(true);
         TableBuilder.addTwoHeaderCells(detailsTable, ReportStrings.NAME, ReportStrings.VALUE, true);

         XmlElement ormModelElement = ormElement.getChild("Model", 0);
         XmlElement propertiesElement = ormModelElement.getChild("ModelProperties", 0);
         Iterator iterator = propertiesElement.childIterator();

         while (iterator.hasNext()) {
            XmlElement property = (XmlElement) iterator.next();
            String name = property.getAttribute("name");
            // tableModel is relabelled MAPPED_TABLE; every other label is the translated
            // displayName.
            String displayName = null;
            if (name.equals("tableModel")) {
               displayName = ReportStrings.MAPPED_TABLE;
            } else {
               displayName = ExportMessages.translate(property.getAttribute("displayName"));
            }
            String value = property.getAttributeOrDefault("value", "");
            // Branch order matters: name and modelType are always dropped, then properties with
            // neither children nor value, then documentation without plain text, before
            // documentation and stereotypes get their own row kinds.
            if ("name".equals(name) || "modelType".equals(name)) {
               continue;
            } else if (property.getChildCount() == 0 && value.length() == 0) {
               // skip
            } else if ("documentation".equals(name) && property.getAttribute("plainTextValue").length() == 0) {
               // skip
            } else if ("documentation".equals(name)) {
               TableBuilder.addValueRow(detailsTable, displayName, property, context);
            } else if ("stereotypes".equals(name) && property.getChild("ModelRef", 0) != null) {
               TableBuilder.addStereotypeRow(detailsTable, displayName, property, context.getProject().getStereotypeLookup());
            } else if (property.countChildren("ModelRef") == 1 && !property.getTagName().equals("ModelRefsProperty")) {
               XmlElement ref = property.getChild("ModelRef", 0);
               TableBuilder.addIndexedRow(detailsTable, displayName, ref, context, 1);
            } else if (value.length() > 0) {
               TableBuilder.addEscapedTextRow(detailsTable, displayName, value);
            }
         }
         TableBuilder.addBlankRow(detailsTable);
         TableRenderer renderer = new TableRenderer(writer);
         renderer.writeTable(detailsTable);
      }

      return true;
   }
}
