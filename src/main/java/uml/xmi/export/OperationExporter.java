package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.comment.CommentHelper;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AbstractionInterface;
import app.model.ValueSpecification;
import app2.model.ElementList;
import app.model.DocumentationProperty;
import app.model.CodeDetail;
import app.model.ModelElement3;
import app.model.Operation;
import app.model.Visibility;
import app.xmi.property.PropertyExporter;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public class OperationExporter extends ModelElementExporter implements AbstractionInterface {

    @Override
    protected final void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        // This set collects the names of properties already written, so that the generic pass
        // below does not write them a second time.
        Set<String> exportedProperties = new HashSet<String>();
        writeOperationFeatures(element, xml, context, exportedProperties);
        // Export the remaining properties that were not written above
        PropertyExporter.exportProperties(XmiPropertyWriter.getOrCreateExtension(xml), element, context, exportedProperties);
    }

    /**
     * Every property written here must also be added to exportedProperties; otherwise it is
     * exported again as an extension value.
     */
    protected void writeOperationFeatures(ModelElement3 element, XmlElement xml, ExportContext context, Collection<String> exportedProperties) {
        Operation operation = (Operation) element;
        xml.setAttribute("xmi:type", "uml:Operation");
        xml.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xml);
        // Export the visibility of the operation
        XmiPropertyIo.exportVisibility(element, xml);
        // A scope of STATIC is written as the standard isStatic flag.
        xml.setAttribute("isStatic", operation.getScope() == Visibility.STATIC);
        exportedProperties.add("name");
        exportedProperties.add("visibility");
        exportedProperties.add("scope");
        // export Operation attributes
        xml.setAttribute("isQuery", operation.isQuery());
        xml.setAttribute("isAbstract", operation.isAbstract());
        xml.setAttribute("isLeaf", operation.isLeaf());
        xml.setAttribute("isUnique", operation.isUnique());
        xml.setAttribute("isOrdered", operation.isOrdered());
        exportedProperties.add("query");
        exportedProperties.add("abstract");
        exportedProperties.add("leaf");
        exportedProperties.add("unique");
        exportedProperties.add("ordered");
        // Write the operation parameters.
        writeOwnedParameters(operation, xml, context);
        // The return type is written as a return parameter, so its property name is marked as
        // exported here.
        exportedProperties.add("returnType");
        // If there is any detailed code information, write it out here.
        writeCodeDetails(operation, xml, context);
        // Code details are stored under the prineVio property name.
        exportedProperties.add("prineVio");
        // Write documentation for the return parameter.
        writeReturnTypeDocumentation(operation, xml);
        exportedProperties.add("returnTypeDocumentation");
        // export the template parameters for this operation (if any)
        super.exportTemplateSignature(operation, xml, context);
        exportedProperties.add("templateParameters");
        // Export ORM Details if any
        ModelElement3 ormDetail = element.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        if (ormDetail != null) {
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
            exportNestedElement(ormDetail, extension.addChild("ormDetail"), context);
        }
        // This name is marked as exported even when there is no ORM detail, so the generic pass
        // never writes it.
        exportedProperties.add("ormDetail");
        // The instanceof test always holds after the cast above.
        if (element instanceof Operation) {
            ElementList exceptionCollection = ((Operation) element).getRaisedExceptions();
            if (exceptionCollection != null && exceptionCollection.metaModelElementCount() > 0) {
                XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
                XmlElement raisedExceptions = extension.addChild("raisedExceptions");
                for (ValueSpecification expression : exceptionCollection.getElements()) {
                    XmlElement value = raisedExceptions.addChild("value");
                    // An exception that refers to a model element is written as a reference;
                    // otherwise its raw text is written.
                    if (expression.getReferencedElement() != null) {
                        context.writeReference(expression.getReferencedElement(), value, "idref", expression);
                    } else {
                        value.setAttribute("value", expression.getText());
                    }
                }
            }
            exportedProperties.add("raisedExceptions");
        }
    }

    /**
     * Writes out the code details of the operation: the final, native and synchronize flags and the annotations.
     * 
     * @param operation Operation to write out
     * @param xml       XML document to write to
     * @param context   Export context of the export
     * @return always <code>null</code>
     */
    private XmlElement writeCodeDetails(Operation operation, XmlElement xml, ExportContext context) {
        CodeDetail codeDetails = operation.getCodeDetail();
        if (codeDetails != null) {
            // Each flag is written only when it is true, so the codeDetails child exists only if
            // at least one flag is set; getOrCreateChild shares that one child between them.
            if (codeDetails.isFinal() == true) {
                XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
                XmlElement child = XmiPropertyWriter.getOrCreateChild(extension, "codeDetails");
                child.setAttribute("codeDetailsFinal", codeDetails.isFinal());
            }
            if (codeDetails.isNative() == true) {
                XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
                XmlElement child = XmiPropertyWriter.getOrCreateChild(extension, "codeDetails");
                child.setAttribute("codeDetailsNative", codeDetails.isNative());
            }
            if (codeDetails.isSynchronized() == true) {
                XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
                XmlElement child = XmiPropertyWriter.getOrCreateChild(extension, "codeDetails");
                child.setAttribute("codeDetailsSynchronize", codeDetails.isSynchronized());
            }
            // Annotations are written as direct children of the operation, not under the
            // extension.
            UmlClassWriter.writeAnnotations(xml, codeDetails.getAnnotations(), context);
        }
        return (null);
    }

    /**
     * Writes out the documentation specified for the return parameter. It appears as an extension child of kind
     * "returnTypeDocumentation".
     * 
     * @param operation Operation to write out
     * @param xml       XML document to write to
     * @return XML element - the extension element, <code>null</code> if there is no documentation
     */
    private XmlElement writeReturnTypeDocumentation(Operation operation, XmlElement xml) {
        // The double cast forces the generic property to the documentation type, and a different
        // runtime type fails here.
        DocumentationProperty returnTypeDocumentation = (DocumentationProperty) (Object) operation.getModelPropertyByName("returnTypeDocumentation");
        String documentationValue = CommentHelper.getDocumentationText(operation, returnTypeDocumentation);

        if (documentationValue != null) {
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
            XmlElement returnTypeDocumentationElement = extension.addChild("returnTypeDocumentation");
            returnTypeDocumentationElement.setAttribute("xmi:value", documentationValue);
            return (extension);
        }
        return (null);
    }

    /**
     * Writes the owned parameters into the <code>ownedParameter</code> tag. First, the return parameter is written - if it is
     * specified. Then all the rest of the parameters are written out.
     * 
     * @param operation Operation whose parameters are written
     * @param xml       XML document to write to
     * @param context   Export context of the export
     */
    private void writeOwnedParameters(Operation operation, XmlElement xml, ExportContext context) {
        if (operation.getModelPropertyByName("returnType") != null) {
            XmlElement child = xml.addChild("ownedParameter");
            child.setAttribute("xmi:type", "uml:Parameter");
            // The return parameter has no model element of its own, so its id is built from the
            // operation id; for example, an operation id of op1 gives op1_return.
            child.setAttribute("xmi:id", context.getElementId(operation) + "_return");
            // Subclasses can override the key name; by default it is written as kind="return".
            child.setAttribute(getReturnKeyName(), "return");
            XmiPropertyWriter.writeType(operation, child, "returnType", context);
        }
        ModelElement3[] parameters = context.getChildrenByType(operation, "Parameter");
        // A null child array is treated the same as an empty one.
        int count = (parameters == null ? 0 : parameters.length);
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                XmlElement child = xml.addChild("ownedParameter");
                ModelElement3 parameter = parameters[index];
                exportOwnedElement(parameter, child, context);
            }
        }
    }

    /**
     * Returns the name of the attribute key of the return parameter.
     * 
     * @return name of the key property of the return parameter
     */
    protected String getReturnKeyName() {
        return ("kind");
    }
}
