/*
 * Exports a time unit as a timeUnit element carrying only its id and name.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app2.model.TimingConstants;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class TimeUnitHandler extends ModelElementExporter implements TimingConstants {

  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    xe.setAttribute("xmi:type", "timeUnit");
    xe.setAttribute("xmi:id", ec.getElementId(me));
    XmiPropertyIo.exportName(me, xe);
  }
  
}
