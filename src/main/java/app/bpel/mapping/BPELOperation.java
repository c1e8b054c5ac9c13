/*
 * Exports an operation element with an id, a name and documentation. For Operation model elements
 * it also adds the input message, output message and error references as sequences, while other
 * element types get only the common parts.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.model.ModelElement3;
import app.model.Operation;
import app.model.OtherElement;
import app.xml.XmlElement;

public class BPELOperation extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 modelElem3,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      XmlElement x = parentElem.addChild(elementNames.operation);
      BpmnElementExporter.writeElementId(x, modelElem3, exporter);
      BpmnElementExporter.writeName(x, modelElem3);
      BpmnElementExporter.writeDocumentation(x, modelElem3);
      // Only Operation carries message and error references; each reference goes to addSequence
      // with its own element name, inMessageRef, outMessageRef or errorRef.
      if (modelElem3 instanceof Operation) {
         Operation op = (Operation) modelElem3;
         BpmnExtensionHelper
               .addSequence(x, elementNames.inMessageRef, op.getInputMessage(), exporter);
         BpmnExtensionHelper.
               addSequence(x, elementNames.outMessageRef, op.getOutputMessage(), exporter);
         BpmnExtensionHelper
               .addSequence(x, elementNames.errorRef, op.getError(), exporter);
      } else if (modelElem3 instanceof OtherElement) {

      }
      return x;
   }

}
