/*
 * Resolves gateway symbols as "BPGateway" shapes, and uses a GatewayImporter to build the model
 * when the symbol defines it in place.
 */
package app.diagram.bpmn;

import galnetia.bpmn.GatewayImporter;

/**
 * Gateway node.
 *
 */
public class GatewayElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public GatewayElement() {
    super(new GatewayImporter(), "BPGateway");
  }
}
