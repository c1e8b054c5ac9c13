/*
 * Resolves message flow symbols as "BPMessageFlow" connectors, which ConnectorElement later
 * attaches to their source and target shapes.
 */
package app.diagram.bpmn;

import galnetia.bpmn.MessageFlowImporter;

/**
 * Message flow connection.
 *
 */
public class MessageFlowElement extends ConnectorElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public MessageFlowElement() {
    super(new MessageFlowImporter(), "BPMessageFlow");
  }

}
