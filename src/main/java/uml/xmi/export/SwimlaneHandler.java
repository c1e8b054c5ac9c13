/*
 * Exports a swimlane with its id and an optional diagram name, then exports each child from
 * ec.getAllChildren as an owned element. Lifeline children are also listed by idref in an
 * extension "childs" container. exportChild is overridden to pass every child straight to the
 * exporter's handleElement.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.melvobex.XmiExporter;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class SwimlaneHandler extends ModelElementExporter {

  @Override
  protected void exportChild(ModelElement3 me, ExportContext ec) {
    XmiExporter xe = ec.getExporter();
    ModelElement3[] child = ec.getAllChildren(me);
    int l = (child == null ? 0 : child.length);

    if (l > 0) {
      for (int i = 0; i < l; i++) {
        xe.handleElement(child[i], ec);
      }
    }
  }
  
  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    xe.setAttribute("xmi:type", "swimlane");
    xe.setAttribute("xmi:id", ec.getElementId(me));
    String diagramName = me.getModelPropertyAsString("diagramName");
    // An empty diagram name is skipped just as a null one is.
    if (diagramName != null && !diagramName.equals("")) {
      xe.setAttribute("diagramName", diagramName);
    }
    ModelElement3[] ch = ec.getAllChildren(me);
    int l = (ch == null ?  0 : ch.length);
    if (l > 0) {
      XmlElement fe = null;
      for (int i = 0; i < l; i++) {
        ModelElement3 c = ch[i];
        // The child's XML tag is whatever ec.getIdOf returns for that child.
        super.exportOwnedElement(c, xe.addChild(ec.getIdOf(c)), ec);
        if (c instanceof Lifeline) {
          // The childs container is created lazily on the first lifeline, so a swimlane without
          // lifelines gets no container from this loop.
          if (fe == null) {
            fe = XmiPropertyWriter.getOrCreateExtension(xe).addChild("childs");
          }
          fe.addChild("child").setAttribute("idref", ec.getElementId(c));
        }
      }
    }
  }

}
