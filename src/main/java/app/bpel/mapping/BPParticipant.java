/*
 * Exports a flow node as a participant with an id, a name, documentation and an optional
 * multiplicity child that holds the minimum and maximum. Under a collaboration element, the new
 * participant is moved to the index that indexOfChild reports for participants, rather than
 * staying where addChild put it.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.model.Cardinality;
import app.model.FlowNode;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPParticipant extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      FlowNode participant = (FlowNode) elem;
      XmlElement x;

      // The index is taken before the new child is created, so the lookup sees only the
      // participants already there.
      if (elementNames.collaboration.equals(parentElem.getTagName())) {
         //Move collaboration element
         int pos = parentElem.indexOfChild(elementNames.participant);
         x = parentElem.addChild(elementNames.participant, false);
         parentElem.moveChild(x, pos);
      } else {
         x = parentElem.addChild(elementNames.participant);
      }

      BpmnElementExporter.writeElementId(x, participant, exporter);
      BpmnElementExporter.writeName(x, participant);
      BpmnElementExporter.writeDocumentation(x, participant);

      Cardinality card = participant.getCardinality();
      // With no cardinality, no multiplicity child is written at all.
      if (card != null) {
         XmlElement multiplicity =
            x.addChild(elementNames.participantMultiplicity);
         multiplicity.
               setNumberAttribute(attributeNames.minimum, card.getMinimum());
         multiplicity.
               setNumberAttribute(attributeNames.maximum, card.getMaximum());
      }

      return x;
   }

}
