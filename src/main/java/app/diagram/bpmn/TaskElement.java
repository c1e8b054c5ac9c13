/*
 * Handles task symbols by asking the ActivityImporter that the symbol's SASymIdDef resolves to
 * whether the task is a sub-process, choosing "BPSubProcess" or "BPTask" as the shape type.
 * Sub-diagram loading requests coming from diagrams that expand from this task are forwarded to
 * the same importer.
 */
package app.diagram.bpmn;

import app.diagram.base.AbstractElement;
import app.diagram.kind.SubDiagramLoader;
import app.xml.XmlElement;
import galnetia.bpmn.ActivityImporter;
import v.saimporter.SaImporter;

/**
 * Task handler.
 *
 */
public class TaskElement extends ShapeElement implements SubDiagramLoader {
//----------------------------------------- DATA -------------------------------------//
//----------------------------------------- CODE -------------------------------------//

  public TaskElement() {
    super(new ActivityImporter());
  }

  /**
   * Called from DiagramBase.link for each "expands from" relation; it does nothing when no
   * ActivityImporter handler is found.
   */
  public void loadSubDiagram(String relName, SaImporter importer) {
    ActivityImporter importHandler = getSubDiagram(importer);
    if (importHandler != null) {
      importHandler.loadSubDiagram(relName, importer);
    }
  }

  /**
   * Get handler of activity with subdiagram or null if no one exists.
   */
  private ActivityImporter getSubDiagram(SaImporter importer) {
    XmlElement node = getXmlNode();
    String modelId = node.getAttribute("SASymIdDef", (String) null);
    // Only symbols that refer to a definition held by another handler can carry a sub-diagram.
    if (modelId != null) {
      AbstractElement refHandler = importer.getHandler(modelId);
      if (refHandler instanceof ActivityImporter) {
        return (ActivityImporter) refHandler;
      }
    }
    return null;
  }

  private String getTaskType(SaImporter importer) {
    XmlElement node = getXmlNode();
    String modelId = node.getAttribute("SASymIdDef", (String) null);
    if (modelId != null) {
      AbstractElement refHandler = importer.getHandler(modelId);
      // Performs diagram link.
      if (refHandler instanceof ActivityImporter) {
        if ("BPSubProcess".equals(((ActivityImporter) refHandler).resolveActivityType(node))) {
          return "BPSubProcess";
        }
      }
    }
    // A missing reference, a handler that is not an activity, or any other activity type all fall
    // back to "BPTask".
    return "BPTask";
  }

  /**
   * The type computed in this step is discarded; getTypeName computes it again during resolve.
   */
  public void link(SaImporter importer) {
    // Call common handling of contained modell.
    super.link(importer);
    // Resolve task type before resolution of object.
    getTaskType(importer);
  }

  public String getTypeName(SaImporter importer) {
    return getTaskType(importer);
  }

}
