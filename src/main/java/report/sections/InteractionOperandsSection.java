/*
 * Section builder for interaction operands. As written, it emits at most the element heading.
 * fillSection calls writeElement when empty sections are hidden. It then returns false when model
 * options are disabled, and otherwise returns true without adding a subsection.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.DiagramTable;
import diagram.pdf.FramedTable;
import app.util.Logger;

import java.util.Iterator;

public class InteractionOperandsSection extends BaseSectionBuilder {
   private static final String INTERACTION_OPERANDS_LABEL = "Interaction Operands";

   @Override
   public boolean fillSection(GenerationContext context, XmlElement element, CommunicationDiagramSection communicationDiagramSection) {

      // This runs before the model option check, so the heading is written even on the path that
      // returns false.
      if (!context.getSettings().isShowEmpty()) {
         communicationDiagramSection.writeElement();
      }

      if (!context.getSettings().getModelOptions().isEnabled()) {
         return false;
      }

      // no operand element is looked up, so the table below is never written
      XmlElement elems = null;
      if (elems != null && elems.getChildCount() != 0) {
         communicationDiagramSection.writeElement();
         Section s = createSubSection(communicationDiagramSection.getSection(), ExportMessages.translate(INTERACTION_OPERANDS_LABEL));
         FramedTable ft = new FramedTable(ExportMessages.translate(INTERACTION_OPERANDS_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
         // Any exception raised while building the one-column Value table is logged and swallowed,
         // and the method still goes on to return true.
         try {
            DiagramTable dt = new DiagramTable(new String[]{ExportMessages.translate("Value")}, new float[]{1},
                    true);
            Iterator iterator = elems.getAllChildren();
            while (iterator.hasNext()) {
               XmlElement elem = (XmlElement) iterator.next();
               dt.addTextCell(elem.getAttribute("name", ""));
            }

            ft.getFrameCell().addElement(dt);
            ft.addFrame();
            s.add(ft);
         } catch (Exception e) {
            Logger.error(e);
         }
      }
      // Reached whenever model options are enabled, so true here does not mean a table was added.
      return true;
   }
}
