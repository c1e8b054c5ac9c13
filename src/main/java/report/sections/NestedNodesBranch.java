/*
 * Adds a Nested Nodes subsection, but only when the nested model option is on. The inherited
 * addChildSection selects children with the Node model type filter, renders them, and supplies the
 * result returned here.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import v.diagramfilter.ModelTypeFilter;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

public class NestedNodesBranch extends ChildrenSection {

   private static final String NESTED_NODES_LABEL = "Nested Nodes";

   @Override
   public boolean fillSection(GenerationContext context, XmlElement element, CommunicationDiagramSection communicationDiagramSection) {
      if (!context.getSettings().getModelOptions().isNested()) {
         return false;
      }
      return super.addChildSection(context, element, ExportMessages.translate(NESTED_NODES_LABEL), new ModelTypeFilter("Node"), communicationDiagramSection);
   }
}
