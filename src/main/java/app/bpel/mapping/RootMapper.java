/*
 * Process-scoped mapper that hands whole model elements to ElementExporter.exportModelElement and
 * adds mapBinding for diagram elements. Because it is process scoped, mapElement exports its
 * children with the process flag set and writes model extensions with the flag cleared.
 */
package app.bpel.mapping;

import app.bpmn.export2.ElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.StateRegistry;
import app.diagram.DiagramElement;
import java.util.HashSet;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class RootMapper extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      return ElementExporter.exportModelElement(parentElem, elem, exporter, ctx);
   }

   @Override
   public boolean isProcessScoped() {
      return true;
   }

   /**
    * Returns null and does nothing unless includeVpContent is set. Otherwise it exports the
    * diagram element under newElement and writes its extension data onto pinnedElement, with both
    * steps sharing one visit registry.
    */
   public final XmlElement mapBinding(XmlElement pinnedElement,
                                      XmlElement newElement,
                                      DiagramElement diagramElem,
                                      BpmnExporter exporter) {
      if (exporter.includeVpContent) {
         // One set spans both calls, so the extension writer sees what the type export already
         // visited.
         HashSet<String> visitRegistry = new HashSet<String>();
         XmlElement x =
            ElementExporter.exportByType(newElement, diagramElem, exporter,
                                         visitRegistry);
         if (exporter.includeVpContent) {
            DiagramExtensionCodec.writeElement(diagramElem, pinnedElement,
                                               exporter, visitRegistry);
         }
         return x;
      }
      return null;
   }
}
