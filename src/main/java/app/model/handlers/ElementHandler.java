/*
 * Base for report section handlers. process guards doProcess with the PairSet returned by the
 * context's getLogger, keyed by the element's id attribute and the handler key. An element already
 * recorded under that key is skipped unless isForced returns true.
 */
package app.model.handlers;

import app.diagram.state.PairSet;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.xml.XmlElement;

public abstract class ElementHandler {

   /**
    * Processes the element unless it was already recorded for this handler's key,
    * or always when forced; the element is recorded afterwards.
    */
   public boolean process(final HtmlReportContext reportContext, final XmlElement element,
            final ItemHeaderWriter headerWriter) {

      boolean result = false;

      final PairSet pairer = reportContext.getLogger();

      final String id = element.getAttribute("id");

      if (pairer.isRecorded(id, getKey()) == false || isForced()) {

         result = doProcess(reportContext, element, headerWriter);
         // A paragraph break follows only when doProcess reports that it wrote output by returning
         // true.
         if (result) {
            reportContext.getIndexWriter().writeParagraph();
         }

         // Recording is attempted whatever doProcess returned, so a handler that declined an
         // element is asked again only if it is forced.
         pairer.recordIfEnabled(id, getKey());

      }
      return result;
   }

   protected abstract boolean doProcess(HtmlReportContext context, XmlElement work,
            ItemHeaderWriter headerWriter);

   /**
    * The key is the runtime class name, so two different subclasses keep separate records for the
    * same element id, while all instances of one class share one record.
    */
   protected String getKey() {
      return getClass().getName();
   }

   protected boolean isForced() {
      return false;
   }

}
