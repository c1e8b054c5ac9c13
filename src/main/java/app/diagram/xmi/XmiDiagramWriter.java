/*
 * After the base class links a related diagram, this reads that diagram's extra properties. The
 * diagram's type name selects a writer from a registry built for each call, and the writer reads
 * from the node's extension element.
 */
package app.diagram.xmi;

import app.diagram.sequence.ActivationPlacer;
import app.diagram.writers.DiagramWriter;
import app.diagram.writers.DiagramWriterRegistry;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import model.typeref.TypeReferenceHelper;

public class XmiDiagramWriter
   extends ActivationPlacer {
   @Override
   protected void  linkRelatedDiagram(XmlElement node, DiagramContext context) {
      super.linkRelatedDiagram(node, context);
      Concept diagram = super.getDiagram();
      if (diagram != null) {
         DiagramWriterRegistry registry = new DiagramWriterRegistry();
         String diagramType = diagram.getTypeName();
         DiagramWriter writer = registry.getWriter(diagramType);
         if (writer != null) {
            // "xmi.value" is passed as the version argument, which the read helpers use as the
            // attribute name to read. A null extension makes writeCommon do nothing, and an
            // unregistered type has already been skipped above.
            writer.writeCommon(diagram, TypeReferenceHelper.getExtension(node), "xmi.value", context);
         }
      }
   }
}
