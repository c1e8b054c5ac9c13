/*
 * After AnyReceiveEventExporter writes the event, a node named trigger has its xmi:type removed.
 * Exceptions from this step are logged through Logger and do not stop the export.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.util.Logger;
import uml.xmi.export.AnyReceiveEventExporter;

public class TriggerExporter2 extends AnyReceiveEventExporter {
    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        super.exportProperties(modelElement2, xmlElement, exportContext);
//trigger elements carry no xmi:type attribute
        try{
            if(xmlElement.getName().equals("trigger")){
                xmlElement.removeAttribute("xmi:type");
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
