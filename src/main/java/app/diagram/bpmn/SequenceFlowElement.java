package app.diagram.bpmn;

import galnetia.bpmn.SequenceFlowImporter;

/**
 * Connector between bsuiness process objects. It is established thru relation.
 *
 */
public class SequenceFlowElement extends ConnectorElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public SequenceFlowElement() {
    // A sequence flow connector; its ends come from the relations.
    super(new SequenceFlowImporter(), "BPSequenceFlow");
  }

}
