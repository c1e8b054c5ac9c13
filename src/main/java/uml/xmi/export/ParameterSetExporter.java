/*
 * Writes a parameter set as a parameterSet element with its id and name. It then adds one
 * ownedParameter child per member parameter, each holding only that parameter's idref, and finally
 * writes its visibility.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.CallBehaviorProvider;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ParameterSetExporter extends ModelElementExporter implements CallBehaviorProvider {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "parameterSet");
        xml.setAttribute("xmi:id", context.getElementId(element));
        // Export the name
        XmiPropertyIo.exportName(element, xml);
        // write parameters of the collection
        ModelElementCollection params = element.getModelPropertyAsMetaModelElementCollection("parameters");
        // Parameters are referenced rather than owned, so no parameter content is repeated here. A
        // null or empty collection writes no ownedParameter children.
        if (params != null && !params.isMetaModelElementEmpty()) {
            ModelElement3[] parameters = params.toMetaModelElementArray();
            int length = parameters.length;
            for (int index = 0; index < length; index++) {
                ModelElement3 parameter = parameters[index];
                XmlElement parameterTag = xml.addChild("ownedParameter");
                parameterTag.setAttribute("xmi:idref", context.getElementId(parameter));
            }
        }
        // Export visibility
        XmiPropertyIo.exportVisibility(element, xml);
    }
}
