/*
 * Writes a parameter as a uml:Parameter element with its id, name and type, then adds its details
 * through writeParameterDetails. Referenced properties, such as the owning operation, are written
 * as ids. Owned detail elements (prineVio, dotnetCodeDetail, cppDetail) are exported in full as
 * nested children through the inherited nested-element export. The element must be a Parameter2
 * for the cast in exportProperties to succeed.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AbstractionInterface;
import model.elements.JavaDetail;
import app.model.ModelElement3;
import app.model.Property2;
import v.model.Parameter2;
import app.model.CallBehaviorProvider;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;
import app.model.ModelProperty;

public class ParameterExporter extends ModelElementExporter implements AbstractionInterface, CallBehaviorProvider {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        xml.setAttribute("xmi:type", "uml:Parameter");
        xml.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xml);
        XmiPropertyWriter.writeType(element, xml, "type", context);
        // now export the attribute details
        writeParameterDetails((Parameter2) element, xml, context);
    }

    /**
     * Writes the detailed data of the parameter. The properties exported here:
     * <li>direction</li>
     * <li>defaultValue</li>
     * <li>codeSignature</li>
     * <li>operation</li>
     * <li>prineVio</li>
     * <li>multiplicity</li>
     * <li>isOrdered, isUnique</li>
     * <li>dotnetCodeDetail, cppDetail</li>
     * <li>javaFinal</li>
     * 
     * @param parameter Parameter to write
     * @param xml       XML document to write to
     * @param context   Export context of the export
     */
    private void writeParameterDetails(Parameter2 parameter, XmlElement xml, ExportContext context) {
        XmiPropertyIo.exportDirection(parameter, xml);
        XmiPropertyWriter.writeDefaultValue(parameter, xml, "defaultValue", context);
        String codeSignature = parameter.getModelPropertyAsString("codeSignature");
        // Null and empty signatures are both skipped.
        if (codeSignature != null && !"".equals(codeSignature)) {
            xml.setAttribute("codeSignature", codeSignature);
        }
        ModelElement3 operation = parameter.getModelPropertyAsMetaModelElement("operation");
        if (operation != null) {
            // Only the operation's id is written, as an attribute rather than a nested element.
            xml.setAttribute("operation", context.getElementId(operation));
        }
        ModelElement3 prineVio = parameter.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (prineVio != null) {
            super.exportNestedElement(prineVio, xml.addChild("prineVio"), context);
            // The annotations are written out as direct children of the parameter.
            if (prineVio instanceof JavaDetail) {
                UmlClassWriter.writeAnnotations(xml, ((JavaDetail) prineVio).getAnnotations(), context);
            }
        }
        // Ordering and uniqueness come only from the multiplicity detail and are left out when
        // that detail is null.
        XmiPropertyIo.exportMultiplicity(parameter, xml, context, false);
        if (parameter.getMultiplicityDetail() != null) {
            xml.setAttribute("isOrdered", parameter.getMultiplicityDetail().isOrdered());
            xml.setAttribute("isUnique", parameter.getMultiplicityDetail().isUnique());
        }
        // Each detail is nested only when the composite property is set, so a parameter without
        // them gets no empty children.
        ModelElement3 dotnetDetail = parameter.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (dotnetDetail != null) {
            super.exportNestedElement(dotnetDetail, xml.addChild("dotnetCodeDetail"), context);
        }
        ModelElement3 cppDetail = parameter.getModelPropertyAsCompositeMetaModelElement("cppDetail");
        if (cppDetail != null) {
            super.exportNestedElement(cppDetail, xml.addChild("cppDetail"), context);
        }
        // javaFinal is read as a raw model property, and its value is copied as a string into
        // codeDetailsFinal. The codeDetails child is added with addChild rather than looked up.
        ModelProperty finalDetail = parameter.getModelPropertyByName("javaFinal");
        if (finalDetail != null) {
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
            XmlElement detail = extension.addChild("codeDetails");
            detail.setAttribute("codeDetailsFinal", finalDetail.getValueAsString());
        }
    }
}
