/*
 * Exports a time message with its id and name and refers to its start and end time elements by
 * element id. Each endpoint attribute is left out when that endpoint is null.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.TimeMessage;
import app2.model.TimingConstants;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class TimeMessageHandler extends ModelElementExporter implements TimingConstants {

  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    // The cast requires a TimeMessage, since the start and end times are read through that type.
    TimeMessage tme = (TimeMessage) me;
    
    xe.setAttribute("xmi:type", "timeMessage");
    xe.setAttribute("xmi:id", ec.getElementId(tme));
    XmiPropertyIo.exportName(tme, xe);

    if (tme.getStartTime() != null) {
      xe.setAttribute("startTime", ec.getElementId(tme.getStartTime()));
    }
    if (tme.getEndTime() != null) {
      xe.setAttribute("endTime", ec.getElementId(tme.getEndTime()));
    }
  }

}
