/*
 * Resolves event symbols with a shape type chosen from the event kind that EventImporter reads
 * from the symbol node.
 */
package app.diagram.bpmn;

import galnetia.bpmn.EventImporter;
import v.saimporter.SaImporter;

/**
 * Business process event handler.
 *
 */
public class EventElement extends ShapeElement {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public EventElement() {
    // No fixed type name is given, so the shape type always comes from the getTypeName override
    // below.
    super(new EventImporter());
  }

  public String getTypeName(SaImporter importer) {
    String evType = EventImporter.resolveEventType(getXmlNode());
    if ("BPIntermediateEvent".equals(evType)) {
      return "BPIntermediateEvent";
    }
    else if ("BPStartEvent".equals(evType)) {
      return "BPStartEvent";
    }
    else if ("BPEndEvent".equals(evType)) {
      return "BPEndEvent";
    }
    // Any other event kind yields null, so ShapeElement.resolve creates no shape and finish skips
    // its shape steps.
    return null;
  }
}
