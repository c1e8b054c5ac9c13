/*
 * Writes an interaction overview as a uml:InteractionOverview node with its id and name. Extension
 * entries hold the precondition, the postcondition, the reentrant flag and the diagram id. The
 * precondition, postcondition and diagram id are written only when non-null; reentrant is written
 * on every call.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app2.model.InteractionOverviewElement;
import app2.model.InteractionOverviewMarker;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class InteractionOverviewExporter extends ModelElementExporter
  implements InteractionOverviewMarker
{
  public InteractionOverviewExporter()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    InteractionOverviewElement overview = (InteractionOverviewElement)modelElement;
    
    xmlElement.setAttribute("xmi:id", context.getElementId(overview));
    xmlElement.setAttribute("xmi:type", "uml:InteractionOverview");
    XmiPropertyIo.exportName(overview, xmlElement);
    
    XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
    
    // Only null is skipped, so an empty string still produces an entry; the same holds for the
    // postcondition and the diagram id.
    if (overview.getPrecondition() != null) {
      extension.addChild("precondition")
        .setAttribute("value", overview.getPrecondition());
    }
    if (overview.getPostcondition() != null) {
      extension.addChild("postcondition")
        .setAttribute("value", overview.getPostcondition());
    }
    
    extension.addChild("reentrant")
      .setAttribute("value", overview.isReentrant());
    
    if (overview.getDiagramId() != null) {
      extension.addChild("diagramId")
        .setAttribute("value", overview.getDiagramId());
    }
  }
}
