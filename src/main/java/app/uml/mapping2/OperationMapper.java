/*
 * Builds an Operation model element from an XMI operation and its children. prepare registers each
 * non-return ownedParameter and the template parameters with the importer. createCore creates the
 * operation and copies its flags, then creates parameters as owned elements while keeping the
 * return parameter's type aside. It also reads code, documentation and ORM extensions.
 * resolveReferences applies the saved return type, collects template parameters, adds raised
 * exceptions and applies extension properties, so the returnParameter field carries state from
 * createCore to resolveReferences on the same instance.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.mapping2.AbstractElementMapper;
import app.xmi.util.XmiUtil;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.property.PropertyExporter;
import app.model.CodeDetail;
import app.model.DataType3;
import app.model.DocumentationProperty;
import app2.model.ElementList;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.Operation;
import app.model.ValueSpecification;
import app.model.Visibility;
import app.xml.XmlElement;
import importer.core.TypeReference;
import io.uml.xmi.XmiTagNames;
import app.comment.CommentHelper;
import app.melvobex.XmiFormatUtils;
import xmi.model2.XmiPropertyIo;

public class OperationMapper extends AbstractElementMapper implements XmiTagNames {
    /**
     * Type information of the return parameter, set by mapOwnedParameters and applied as
     * returnType in resolveReferences; it stays null when no return parameter is found, and if
     * several are present the last one read is kept.
     */
    private TypeReference returnParameter = null;

    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        XmiImporter mi = context.getRepository();
        Iterator<XmlElement> i_op = element.getChildren("ownedParameter");
        while (i_op.hasNext()) {
            XmlElement opElement = i_op.next();
            // return parameters are handled in mapOwnedParameters()
            if (!ParameterMapper.isReturnParameter(opElement, context)) {
                mi.resolveElement(opElement, context);
            }
        }
        processTemplateParameters(element, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
        String mn = "Operation";
        Operation operation = (Operation)createModelElement(element,
                mn, XmiPropertyIo.readAnchorName(element, context), context, parent, feature, this);
        XmiPropertyIo.importName(element, operation, context);
        XmiPropertyIo.importVisibility(element, operation, context);
        // isStatic is read with a null default so its absence can be told apart from false: "true"
        // gives STATIC, "false" gives INSTANCE, and a missing attribute falls through to
        // importOwnerScope.
        Boolean isStatic = XmiUtil.readBoolean(element, "isStatic", (Boolean)null);
        if (isStatic != null) {
            operation.setScope(isStatic ? Visibility.STATIC : Visibility.INSTANCE);
        } else {
            XmiPropertyIo.importOwnerScope(element, operation, context);
        }
        // Each flag defaults to the operation's current value, so a missing attribute leaves the
        // freshly created value in place.
        operation.setQuery(XmiUtil.readBoolean(element, "isQuery", operation.isQuery()));
        operation.setAbstract(XmiUtil.readBoolean(element, "isAbstract", operation.isAbstract()));

        operation.setLeaf(XmiUtil.readBoolean(element, "isLeaf", operation.isLeaf()));
        operation.setUnique(XmiUtil.readBoolean(element, "isUnique", operation.isUnique()));
        operation.setOrdered(XmiUtil.readBoolean(element, "isOrdered", operation.isOrdered()));

        mapOwnedParameters(element, operation, context);
        mapCodeDetails(element, operation, context);

        mapReturnTypeDocumentation(element, operation);
        // Template parameters are stored in the operation's templateParameters property; they are
        // collected again in resolveReferences.
        super.processTemplateParametersWith(element, context, operation.getModelPropertyByName("templateParameters"));

        XmlElement ext = XmiUtil.getExtension(element);
        if (ext != null) {
            XmlElement ormDetail = ext.getChild("ormDetail", 0);
            if (ormDetail != null) {
                XmiImporter mi = context.getRepository();
                // The ORM detail is created as an owned element in the ormDetail property, and it
                // is set on the operation explicitly only when the created element is a DataType3.
                ElementBuilder i2 = mi.resolveOwnedElement(ormDetail, null, operation.getModelPropertyByName("ormDetail"), context);
                if (i2.getCreatedElement() instanceof DataType3) {
                    DataType3 dt = (DataType3)i2.getCreatedElement();
                    operation.setOrmDetail(dt);
                }
            }
        }

        if (operation != null) {
            ext = XmiUtil.getExtension(element);
            if (ext != null) {
                // Generic extension properties are imported after all the specific extension
                // children have been read; applyProperties pairs with this in resolveReferences.
                PropertyExporter.importProperties(element, ext, operation, context);
            }
        }

        return operation;
    }

    private void mapOwnedParameters(XmlElement element, ModelElement3 meOperation, DiagramContext context) {
        Iterator<XmlElement> i_op = element.getChildren("ownedParameter");
        XmiImporter mi = context.getRepository();
        while (i_op.hasNext()) {
            XmlElement opElement = i_op.next();
            if (ParameterMapper.isReturnParameter(opElement, context)) {
                // A return parameter becomes no model element of its own; only its type
                // information is kept, for resolveReferences.
                returnParameter = XmiUtil.readTypeInfo(opElement, meOperation, context);
            } else {
                // Every other parameter is created with the operation as its owner and no explicit
                // target property.
                mi.resolveOwnedElement(opElement, meOperation, (ModelProperty)null, context);
            }
        }
    }

    private void mapCodeDetails(XmlElement element, ModelElement3 meOperation, DiagramContext context) {
        XmlElement ext = XmiUtil.getExtension(element);
        if (ext != null) {
            XmlElement codeDetails = ext.getChild("codeDetails", 0);
            if (codeDetails != null) {
                // The JavaOperationCodeDetail object on the operation is fetched or created; its
                // flags read codeDetailsFinal, codeDetailsNative and codeDetailsSynchronize, and
                // each defaults to its current value.
                CodeDetail codeDetail = (CodeDetail) XmiPropertyIo.getOrCreatePrineVio(meOperation,
                        "JavaOperationCodeDetail", context);
                codeDetail.setFinal(codeDetails.getBooleanAttribute("codeDetailsFinal", codeDetail.isFinal()));
                codeDetail.setNative(codeDetails.getBooleanAttribute("codeDetailsNative", codeDetail.isNative()));
                codeDetail.setSynchronized(codeDetails.getBooleanAttribute("codeDetailsSynchronize", codeDetail.isSynchronized()));

                ClassifierMapper.mapAnnotations(element, meOperation, "JavaOperationCodeDetail", context, this);
            }
        }
    }

    private void mapReturnTypeDocumentation(XmlElement element, ModelElement3 meOperation) {
        XmlElement ext = XmiUtil.getExtension(element);
        if (ext != null) {
            XmlElement returnTypeDocumentation = ext.getChild("returnTypeDocumentation", 0);
            if (returnTypeDocumentation != null) {
                // Only xmi:value is used; the same text is stored both as plain documentation and
                // as HTML converted by XmiFormatUtils.
                String valueAsText = returnTypeDocumentation.getAttributeValue("xmi:value");
                if (valueAsText != null) {
                    DocumentationProperty returnTypeDocProp = (DocumentationProperty) (Object) meOperation.getModelPropertyByName("returnTypeDocumentation");
                    CommentHelper.setDocumentationText(meOperation, returnTypeDocProp, valueAsText);
                    CommentHelper.setDocumentationHtml(meOperation, returnTypeDocProp, XmiFormatUtils.toHtml(valueAsText));
                }
            }
        }
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 operation = getCore();
        if (returnParameter != null) {
            // The return type can only be applied here, because the type it names may not exist
            // until every element has been created.
            XmiUtil.applyTypeInfo(operation, "returnType", returnParameter, context);
        }
        super.collectTemplateParameters(context);

        XmlElement element = getHandle();

        XmlElement ext = XmiUtil.getExtension(element);
        if (ext != null) {
            XmlElement raisedExceptions = ext.getChild("raisedExceptions", 0);
            if (raisedExceptions != null && operation instanceof Operation) {
                ElementList exceptions = ((Operation)operation).getRaisedExceptions();
                Iterator<XmlElement> i_ref = raisedExceptions.getChildren("value");
                while (i_ref.hasNext()) {
                    XmlElement refElement = i_ref.next();
                    // Each value child is looked up by idref, then by xmi:idref; an id yields the
                    // referenced model element, and without one the literal value attribute text
                    // is used. Entries with neither, or whose id does not resolve, are skipped.
                    String refId = refElement.getAttribute("idref", (String)null);
                    if (refId == null) {
                        refId = refElement.getAttribute("xmi:idref", (String)null);
                    }
                    Object refValue;
                    if (refId != null) {
                        refValue = context.findModel(refId);
                    } else {
                        refValue = refElement.getAttribute("value", (String)null);
                    }
                    if (refValue != null) {
                        if (exceptions == null) {
                            exceptions = ((Operation)operation).getRaisedExceptions();
                        }
                        // Each exception is wrapped in a new CompositeValueSpecification whose
                        // value property holds either the element or the text; it is marked dirty
                        // and appended to the raised-exceptions list. For example, one child with
                        // a resolvable xmi:idref and one with value="IOException" give two
                        // specifications.
                        ValueSpecification valueSpec = (ValueSpecification)context.getProject().getMetaModel().createElement("CompositeValueSpecification");
                        context.markDirty(valueSpec);
                        ModelProperty2 valueProp = (ModelProperty2) (Object) valueSpec.getModelPropertyByName("value");
                        valueProp.setValueFromObject(refValue);
                        exceptions.addMetaModelElement(valueSpec);
                    }
                }
            }
        }

        if (operation != null) {
            ext = XmiUtil.getExtension(element);
            if (ext != null) {
                // Extension properties are applied after references are resolved, pairing with
                // importProperties in createCore.
                PropertyExporter.applyProperties(element, ext, operation, context);
            }
        }
    }

}
