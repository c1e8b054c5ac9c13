/*
 * Exports a message element with an id, a name, documentation and an item reference, then passes
 * both of the message's labels to the extension helper.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.model.Message2;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPMessage extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      Message2 message = (Message2) elem;

      XmlElement x = parentElem.addChild(elementNames.message);

      BpmnElementExporter.writeElementId(x, message, exporter);
      BpmnElementExporter.writeName(x, message);
      BpmnElementExporter.writeDocumentation(x, message);

      BpmnExtensionHelper.
            addElement(x, attributeNames.itemRef, message.getItemRef(),
                       exporter);
      // Unlike the item reference, each label is handed over with only the exporter and without x.
      BpmnExtensionHelper.addLabel(message.getLabelA(), exporter);
      BpmnExtensionHelper.addLabel(message.getLabelB(), exporter);


      return x;
   }

}
