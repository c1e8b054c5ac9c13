/*
 * Maps start, intermediate and end events to activity actions. newModel picks the action type from
 * the element's position, and init ties each event key to a BP stereotype and to the mapper class
 * that handles it.
 */
package app.diagram.mapping2;

import app.bpmn.mapping2.BoundaryEventTriggerMapper;
import app.bpmn.mapping2.EventResultMapper;
import app.bpmn.mapping2.EventTriggerMapper;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.Element2;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;

public class EventActionMapping extends ModelObjectBuilder implements CallBehaviorProvider {

  @Override
  protected void init() {
    // init default handlers
    putHandler("StartEvent", "BPStartEvent", "BPStartEvent");
    putHandler("IntermediateEvent", "BPIntermediateEvent", "BPIntermediateEvent");
    putHandler("EndEvent", "BPEndEvent", "BPEndEvent");
    // register handlers
    registerHandlerClass("BPStartEvent", BoundaryEventTriggerMapper.class);
    registerHandlerClass("BPIntermediateEvent", EventTriggerMapper.class);
    registerHandlerClass("BPEndEvent", EventResultMapper.class);
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    // check event type
    ModelElement3 modelElement = null;
    Element2 element = getData();
    String type;
    // Position 0 gives SendSignalAction and positions 1 and 2 give AcceptEventAction. Any other
    // value, such as 3, falls back to SendSignalAction.
    switch (element.getPosition()) {
    case 0:
      type = "SendSignalAction";
      break;
    case 1:
      type = "AcceptEventAction";
      break;
    case 2:
      type = "AcceptEventAction";
      break;
    default:
      type = "SendSignalAction";
      break;
    }
    modelElement = createModel(type, element, context);
    // return
    return modelElement;
  }

  @Override
  protected void onFinish(ImportContext context) {
  }

}
