/*
 * Imports parameters and parameter-like nodes from XMI into model elements. createCore skips
 * return parameters, picks the meta type (Parameter by default, a configured metaType, or
 * ActivityParameter when the extension marks it), reads name and type, then fills details
 * depending on whether the element is a Parameter2 or a ParameterModel. Type information read in
 * createCore is kept in a field and applied in resolveReferences, which also links a plain
 * Parameter to its owning operation.
 */
package app.uml.mapping2;

import app.model.AbstractionInterface;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Multiplicity;
import v.model.Parameter2;
import app.model.ParameterModel;
import app.mapping2.AbstractElementMapper;
import app.xmi.util.XmiUtil;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import importer.core.TypeReference;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ParameterMapper
        extends AbstractElementMapper
        implements AbstractionInterface, CallBehaviorProvider {
    /**
     * A parameter counts as a return parameter when its direction or its kind attribute is exactly
     * "return"; other values or missing attributes give false.
     */
    public static boolean isReturnParameter(XmlElement paramNode, DiagramContext context) {
        return "return".equals(XmiUtil.readString(paramNode, "direction", (String)null, context))
                || "return".equals(XmiUtil.readString(paramNode, "kind", (String)null, context));
    }
    
    /**
     * Replaces the default Parameter meta type used by createCore and takes effect only if set
     * before createCore runs; an activityParameter marker in the extension still takes precedence.
     */
    public void setMetaType(String metaType) {
        this.metaType = metaType;
    }
    private String metaType = null;
    
    private TypeReference typeReference;
    /**
     * Set when the extension's realId value resolves to an element in the context; when the meta
     * type is ActivityParameter, this stops the element from being created.
     */
    private boolean realized = false;

    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
        // A return parameter yields no element; OperationMapper reads its type instead.
        if (isReturnParameter(element, context)) {
            return null;
        }

        XmlElement ext = XmiUtil.getExtension(element);
        if (ext != null) {
            XmlElement realId = ext.getChild("realId", 0);
            if (realId != null) {
                String realizedName = realId.getAttribute("value", (String)null);
                if (realizedName != null) {
                    ModelElement3 realizedElement = context.resolveModelOf(realizedName);
                    // realized changes only when realId has a value; otherwise it keeps its
                    // previous value, which is false on a new mapper.
                    realized = (realizedElement != null);
                }
            }
        }

        String mn = "Parameter";
        if (metaType != null) {
            mn = metaType;
        }
        XmlElement ext2 = XmiUtil.getExtension(element);
        if (ext2 != null && ext2.hasChild("activityParameter")) {
            mn = "ActivityParameter";
        }
        // Example: an extension with activityParameter and a realId that resolves gives mn
        // ActivityParameter and realized true, so null is returned and nothing is created.
        if (realized && mn.equals("ActivityParameter")) {
            return null;
        }
        ModelElement3 param = createModelElement(element, mn, XmiPropertyIo.readAnchorName(element, context),
                context, parent, feature, this);
        XmiPropertyIo.importName(element, param, context);
        // When readTypeInfo yields nothing, a type child is resolved to a reference and stored as
        // text in the type property; resolveReferences then has no typeReference to apply.
        typeReference = XmiUtil.readTypeInfo(element, param, context);
        if (typeReference == null) {
            XmlElement i_type = element.getChild("type", 0);
            if (i_type != null) {
                XmiImporter mi = context.getRepository();
                String typeRef = mi.resolveReference(i_type, context);
                if (typeRef != null) {
                    param.setModelPropertyAsTextMetaModelElement("type", typeRef);
                }
            }
        }
        // Parameter2 is tested first, so an element that is both types gets the parameter details
        // and not the stream and exception mapping.
        if (param instanceof Parameter2) {
            return mapParameterDetails(element, (Parameter2)param, context);
            
        } else if (param instanceof ParameterModel) {
            return mapStreamException(element, param, context);
        }
        return param;
    }

    private ModelElement3 mapParameterDetails(XmlElement element, Parameter2 parameter, DiagramContext context) {
        XmiImporter mi = context.getRepository();

        XmiPropertyIo.importChangeability(element, parameter, "JavaParameterCodeDetail", context);
        XmiUtil.setDefaultValue(element, parameter, "defaultValue", context);
        XmiPropertyIo.importMultiplicity(element, parameter, context);
        // A Multiplicity is created and attached only when isOrdered or isUnique is present and
        // none exists yet; both flags default to the multiplicity's current values.
        if (element.hasAttribute("isOrdered") || element.hasAttribute("isUnique")) {
            Multiplicity m = parameter.getMultiplicityDetail();
            if (m == null) {
                m = (Multiplicity)context.getProject().getMetaModel().createModelElement("Multiplicity", false);
                context.markDirty(m);
                parameter.setMultiplicity(m);
            }
            m.setOrdered(XmiUtil.readBoolean(element, "isOrdered", m.isOrdered()));
            m.setUnique(XmiUtil.readBoolean(element, "isUnique", m.isUnique()));
        }
        if (element.hasAttribute("codeSignature")) {
            String codeSignature = element.getAttributeValue("codeSignature");
            parameter.setModelPropertyAsString("codeSignature", codeSignature);
        }
        {
            // The prineVio, dotnetCodeDetail and cppDetail children are each created, when
            // present, as owned elements in the parameter property of the same name.
            XmlElement prineVio = element.getChild("prineVio", 0);
            if (prineVio != null) {
                mi.resolveOwnedElement(prineVio, null, parameter.getModelPropertyByName("prineVio"), context);
            }
            ClassifierMapper.mapAnnotations(element, parameter, "JavaParameterCodeDetail", context, this);
        }
        {
            XmlElement dotNetDetail = element.getChild("dotnetCodeDetail", 0);
            if (dotNetDetail != null) {
                mi.resolveOwnedElement(dotNetDetail, null, parameter.getModelPropertyByName("dotnetCodeDetail"), context);
            }
        }
        {
            XmlElement cppDetail = element.getChild("cppDetail", 0);
            if (cppDetail != null) {
                mi.resolveOwnedElement(cppDetail, null, parameter.getModelPropertyByName("cppDetail"), context);
            }
        }
        return parameter;
    }

    private ModelElement3 mapStreamException(XmlElement element, ModelElement3 param, DiagramContext context) {
        ParameterModel parameterModel = (ParameterModel)param;
        XmiPropertyIo.importBoolean(element, parameterModel, "stream", "stream");
        // The XMI "exception" attribute is imported into the exception property.
        XmiPropertyIo.importBoolean(element, parameterModel, "exception", "exception");
        // isStream and isException are read after the importBoolean calls, so when present they
        // overwrite what stream and exception set.
        parameterModel.setStream(XmiUtil.readBoolean(element, "isStream", parameterModel.isStream()));
        parameterModel.setException(XmiUtil.readBoolean(element, "isException", parameterModel.isException()));
        XmiPropertyIo.importVisibility(element, parameterModel, context);
        return parameterModel;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 param = getCore();
        if (param != null) {
            String modelType = param.getModelType();
            if (typeReference != null) {
                XmiUtil.applyTypeInfo(param, "type", typeReference, context);
            }
            // Only elements whose model type is exactly Parameter are linked to an operation; all
            // others go to skipLink, which does nothing.
            if ("Parameter".equals(modelType)) {
                linkOperation(context);
            } else {
                skipLink(context);
            }
        }
    }

    private void linkOperation(DiagramContext context) {
        ModelElement3 param = getCore();

        // The owning operation is found by the id in the operation attribute; a missing attribute
        // or an unknown id leaves the property unset.
        String ownerRef = XmiUtil.readString(getHandle(), "operation", (String)null, context);
        if (ownerRef != null) {
            ModelElement3 ownerOperation = context.findModel(ownerRef);
            if (ownerOperation != null) {
                param.setModelPropertyAsMetaModelElement("operation", ownerOperation);
            }
        }

    }

    private void skipLink(DiagramContext context) {
    }
}
