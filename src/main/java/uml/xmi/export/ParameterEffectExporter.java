package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.util.IdGenerator;
import app.model.ModelElement3;
import app.model.ParameterModel;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public class ParameterEffectExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        ParameterModel parameterEffect = (ParameterModel) element;
        xml.setAttribute("xmi:type", "uml:Parameter");
        // When the exporter itself created the node, it gets a fresh id so that it does not clash
        // with the parameter's own element, and the real id is kept under realId.
        if (isNodeCreated()) {
            // write a newly generated ID for the node
            xml.setAttribute("xmi:id", IdGenerator.newId());
            // keep the ID of the parameter itself as an extension
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
            XmlElement signalId = extension.addChild("realId");
            signalId.setAttribute("value", context.getElementId(parameterEffect));
        } else {
            // write the ID of the parameter
            xml.setAttribute("xmi:id", context.getElementId(parameterEffect));
        }
        // write the parameter name
        XmiPropertyIo.exportName(parameterEffect, xml);
        // write the type
        XmiPropertyWriter.writeType(parameterEffect, xml, "type", context);
        // write the parameter visibility scope
        XmiPropertyIo.exportVisibility(parameterEffect, xml);
        xml.setAttribute("isStream", parameterEffect.isStream());
        xml.setAttribute("isException", parameterEffect.isException());
        // write the effect
        switch (parameterEffect.getEffect()) {
            case 1:
                xml.setAttribute("effect", "create");
            break;
            case 2:
                xml.setAttribute("effect", "read");
            break;
            case 3:
                xml.setAttribute("effect", "update");
            break;
            case 4:
                xml.setAttribute("effect", "delete");
            break;
            default:
            break;
        }
    }
}
