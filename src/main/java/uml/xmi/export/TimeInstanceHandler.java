/*
 * Exports a timing-diagram time instance with its id and name. It then adds optional stimulus and
 * timeConstraint text and id references to its time unit and state condition elements. Text values
 * are written only when non-null and non-empty; references only when the element exists.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app2.model.TimingConstants;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class TimeInstanceHandler extends ModelElementExporter implements TimingConstants {

  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    xe.setAttribute("xmi:type", "timeInstance");
    xe.setAttribute("xmi:id", ec.getElementId(me));
    XmiPropertyIo.exportName(me, xe);
    
    String isttr = me.getModelPropertyAsString("stimulus");
    if (isttr != null && !"".equals(isttr)) {
      xe.setAttribute("stimulus", isttr);
    }
    // isttr is reused, so the stimulus check must finish before it is overwritten here.
    isttr = me.getModelPropertyAsString("timeConstraint");
    if (isttr != null && !"".equals(isttr)) {
      xe.setAttribute("timeConstraint", isttr);
    }
    ModelElement3 sme = me.getModelPropertyAsMetaModelElement("timeUnit");
    if (sme != null) {
      // Time unit and state condition are written as element ids, not as nested elements.
      xe.setAttribute("timeUnit", ec.getElementId(sme));
    }
    sme = me.getModelPropertyAsMetaModelElement("stateCondition");
    if (sme != null) {
      xe.setAttribute("stateCondition", ec.getElementId(sme));
    }
  }

}
