/*
 * Writes a data state element with a name and documentation. Its id comes either from the
 * exporter, through buildElement, or through mapIdentified from a generated id plus a numeric
 * suffix. Both entry points funnel into buildWithId.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.model.DataState;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPDataObjectState extends ElementMapper
      implements ContentMapper {

   /**
    * Count of states built so far by this instance, on either path; it gives generated ids
    * distinct suffixes.
    */
   private int counter = 0;

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      return buildWithId(parentElem, elem, exporter, false);
   }

   public XmlElement mapIdentified(XmlElement parentElem, ModelElement3 elem,
                                   BpmnExporter exporter) {
      return buildWithId(parentElem, elem, exporter, true);
   }

   private XmlElement buildWithId(
         XmlElement parentElem,
         ModelElement3 elem,
         BpmnExporter exporter, boolean generateId) {
      DataState state = (DataState) elem;

      XmlElement x =
         parentElem.addChild(elementNames.dataState);
      if (!generateId) {
         BpmnElementExporter.writeElementId(x, state, exporter);
      } else {
         // The suffix is counter + 1 before the increment at the end. The first state built by
         // this instance ends in -1; if two states were built before it, the suffix is -3.
         x.setAttribute(attributeNames.id,
                        exporter.getExportContext().generateId(elem) + "-" +
                        (counter + 1));
      }

      BpmnElementExporter.writeName(x, state);
      BpmnElementExporter.writeDocumentation(x, state);

      counter++;
      return x;
   }
}
