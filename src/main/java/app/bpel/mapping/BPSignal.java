/*
 * Exports a signal element with an id, a name, documentation and a structure reference, and
 * records the structure in the signal's state set.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ModelElement3;
import app.model.Signal;
import app.xml.XmlElement;

public class BPSignal extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      Signal signal = (Signal) elem;

      XmlElement x = parentElem.addChild(elementNames.signal);

      // Documentation is written but not recorded in the set; only 'structure' is recorded.
      StringSet set = ctx.stateFor(signal);

      BpmnElementExporter.writeElementId(x, signal, exporter);
      BpmnElementExporter.writeName(x, signal);
      BpmnElementExporter.writeDocumentation(x, signal);

      BpmnExtensionHelper
            .addElement(x, attributeNames.structureRef,
                        signal.getStructureRef(), exporter);
      set.add("structure");

      return x;
   }

}
