/*
 * Exports a timing-frame lifeline with its id and name, then exports each child from
 * ec.getAllChildren as an owned element.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app2.model.TimingConstants;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class TimingFrameLifelineHandler extends ModelElementExporter implements TimingConstants {

  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    xe.setAttribute("xmi:type", "timingFrameLifeline");
    xe.setAttribute("xmi:id", ec.getElementId(me));
    XmiPropertyIo.exportName(me, xe);

    ModelElement3[] ch = ec.getAllChildren(me);
    int l = (ch == null ?  0 : ch.length);
    if (l > 0) {
      for (int i = 0; i < l; i++) {
        ModelElement3 fce = ch[i];
        // Each child's XML tag comes from ec.getIdOf, and a null or empty child array adds
        // nothing.
        super.exportOwnedElement(fce, xe.addChild(ec.getIdOf(fce)), ec);
      }
    }
  }
  
}
