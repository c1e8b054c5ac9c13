/*
 * Builds every gateway as a DecisionNode model element; init maps the Gateway key to the BPGateway
 * stereotype, whose properties GatewayMapper handles.
 */
package app.diagram.mapping2;

import app.bpmn.mapping2.GatewayMapper;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ModelElement3;

public class GatewayMapping extends ModelObjectBuilder {

  @Override
  protected void init() {
    // init default handlers
    putHandler("Gateway", "BPGateway", "BPGateway");
    // register handlers
    registerHandlerClass("BPGateway", GatewayMapper.class);
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    // The model type is fixed, so which kind of gateway it is comes only from the stereotype
    // handlers.
    return createModel("DecisionNode", getData(), context);
  }

  @Override
  protected void onFinish(ImportContext context) {
  }

}
