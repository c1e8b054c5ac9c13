/*
 * Writes a table of an element's child references, one row per ModelRef with its documentation
 * attribute. doProcess checks the show-children option, then delegates to writeChildModels with
 * the translated Children label and this class's ChildModelFilter. writeChildModels is public, so
 * a caller can supply its own label and filter, or null to list every ModelRef. The header is
 * written only after an accepted reference is known to exist.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.support.NodeFilter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.Tag2;
import html.builder.TableRenderer;
import html.tags.HtmlTags;
import java.util.Iterator;

/**
 * Writes the model's children as referenced in the child models property.
 */
public class ChildModelsHandler extends ElementHandler {

   /**
    * Keys passed to ExportMessages.translate for the section label and the two column headings.
    */
   private static final String CHILDREN_KEY = "Children";
   private static final String NAME_KEY = "Name";
   private static final String DESCRIPTION_KEY = "Description";

   /**
    * A single filter per handler, created with this handler as owner and reused on every call.
    */
   private final ChildModelFilter childFilter = new ChildModelFilter(this);

   @Override
   public boolean doProcess(final HtmlReportContext context, final XmlElement work,
            final ItemHeaderWriter headerWriter) {
      if (context.getProject().getReportOptions().isShowChildren() == false) {
         return false;
      }
      return writeChildModels(context, work, ExportMessages.translate(CHILDREN_KEY), this.childFilter, headerWriter);
   }

   /**
    * Returns true with no output when ChildModels is missing or empty. It returns false when the
    * filter rejects every ModelRef. Otherwise it writes the heading and the table and returns
    * true.
    */
   public boolean writeChildModels(final HtmlReportContext context, final XmlElement work,
            final String label, final NodeFilter filter, final ItemHeaderWriter headerWriter) {

      final XmlElement models = work.getChild("ChildModels", 0);
      if (models == null || models.getChildCount() == 0) {
         return true;
      }

      // nothing is written unless the filter accepts at least one reference
      final Iterator refs = models.iterateChildrenNamed("ModelRef");
      if (filter != null) {
         boolean isNested = false;
         // The scan stops at the first accepted reference, leaving refs partly consumed. That is
         // why the row loop below takes a fresh iterator.
         while (refs.hasNext() && isNested == false) {
            if (filter.accepts((XmlElement) refs.next())) {
               isNested = true;
            }
         }
         if (isNested == false) {
            return false;
         }
      }
      headerWriter.write();

      final HtmlWriter writer = context.getIndexWriter();

      // The label goes out as a span with the Heading3 CSS class, opened with writeTag and closed
      // with the tag's closing form, then a line break.
      final Tag2 tag = new Tag2(HtmlTags.SPAN, 0);
      tag.setCssClass("Heading3");
      writer.writeTag(tag);
      writer.writeRaw(ExportMessages.translate(label));
      writer.writeRaw(tag.toClosingTag());
      writer.writeLineBreak();

      final Table2 table = new Table2(true);
      TableBuilder.addTwoHeaderCells(table, ExportMessages.translate(NAME_KEY), ExportMessages.translate(DESCRIPTION_KEY), true);

      for (final Iterator i = models.iterateChildrenNamed("ModelRef"); i.hasNext();) {
         final XmlElement ref = (XmlElement) i.next();
         // The filter is applied again for each row: with references A (rejected) and B
         // (accepted), only B gets a row.
         if (filter != null) {
            if (filter.accepts(ref) == false) {
               continue;
            }
         }
         TableBuilder.addDocumentationRow(table, ref, ref.getAttribute("documentation"), context, 1);
      }
      TableBuilder.addBlankRow(table);
      new TableRenderer(writer).writeTable(table);
      // This paragraph is written by the method itself. When it runs via ElementHandler.process
      // and returns true, process writes another one.
      writer.writeParagraph();

      return true;
   }
}
