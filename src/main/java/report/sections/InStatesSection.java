/*
 * Writes an InStates subsection listing the states referenced by an element's inStates property.
 * fillSection calls writeElement before any check when empty sections are hidden. It returns false
 * when model options are disabled or when no ModelRef is present. Otherwise it calls writeElement
 * again and builds a framed Name/Description table with one row per ModelRef. The table is fitted
 * to the full page width.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class InStatesSection extends BaseSectionBuilder {
   private static final String IN_STATES_LABEL = "InStates";

   @Override
   public boolean fillSection(GenerationContext context, XmlElement element, CommunicationDiagramSection communicationDiagramSection) {
      // This runs ahead of the model option check, so the element heading can be written even when
      // the method then returns false.
      if (!context.getSettings().isShowEmpty()) {
         communicationDiagramSection.writeElement();
      }
      if (!context.getSettings().getModelOptions().isEnabled()) {
         return false;
      }
      XmlElement list = ModelFinder.findModelProperty(element, "inStates");
      // An element without an "inStates" property has nothing to show.
      if (list == null || !list.hasChild("ModelRef")) {
         return false;
      }
      communicationDiagramSection.writeElement();
      Section s = createSubSection(communicationDiagramSection.getSection(), ExportMessages.translate(IN_STATES_LABEL));
      FramedTable ft = new FramedTable(ExportMessages.translate(IN_STATES_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
      PropertyTable2 pt = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Description"), true);
      Iterator iterator = list.getChildren("ModelRef");
      while (iterator.hasNext()) {
         XmlElement state = (XmlElement) iterator.next();
         // Null entries add no row, so the table never gets a half-filled row from them.
         if (state == null) {
            continue;
         }
         pt.addElement(context, state);
         // The description cell holds documentation only when the documentaiton_plainText
         // attribute is non-empty. Otherwise it gets an empty text cell, so every row still fills
         // both columns.
         String documentaion = state.getAttribute("documentaiton_plainText", (String) null);
         if (documentaion != null && documentaion.length() > 0) {
            pt.addDocumentation(state, context);
         } else {
            pt.addText("");
         }
      }
      pt.fitColumns(context.getPage().getWidth());
      ft.getFrameCell().addElement(pt);
      ft.addFrame();
      s.add(ft);
      return true;
   }
}
