/*
 * Builds a report section listing the models held in an element's gates property. hasItems
 * requires the enabled model option and a gates property with at least one child. getItems copies
 * every Model child of that property, in order, into a fresh list.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.support.NodeList2;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

import java.util.Iterator;

public class GatesBranch extends ModelSectionBase {
   private static final String GATE_LABEL = "Gate";

   private static final String GATES_LABEL = "Gates";
   @Override
   protected boolean hasItems(GenerationContext context, XmlElement element) {
      if (!context.getSettings().getModelOptions().isEnabled()) {
         return false;
      }
      XmlElement gates = ModelFinder.findModelProperty(element, "gates");
      return gates != null && gates.getChildCount() != 0;
   }

   @Override
   protected String getTitle() {
      return ExportMessages.translate(GATES_LABEL);
   }

   @Override
   protected Iterator getItems(XmlElement element) {
      NodeList2 result = new NodeList2();
      XmlElement childModels = ModelFinder.findModelProperty(element, "gates");
      Iterator iterator = childModels.getChildren("Model");
      while (iterator.hasNext()) {
         result.add((XmlElement) iterator.next());
      }
      return result.iterator();
   }

   @Override
   protected String getItemTitle() {
      return ExportMessages.translate(GATE_LABEL);
   }
}
