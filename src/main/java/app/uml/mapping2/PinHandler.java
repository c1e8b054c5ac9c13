/*
 * Imports pins either as input pins or as value specifications. The metaclass name starts as
 * "InputPin", and prepare switches it to "ValueSpecification" when the extension has an "argument"
 * child. createCore and resolveReferences both branch on that name. Input pins go through the
 * parameter mapper. Value specifications are created here and get their "value" property from the
 * extension's "type" child.
 */
package app.uml.mapping2;

import app.mapping2.ParameterMapper;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class PinHandler
        extends ParameterMapper {
    public PinHandler() {
        super("InputPin");
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        // The switch is stored in the handler, and nothing in this class switches it back to
        // "InputPin".
        XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
        if (xmiExt != null) {
            if (xmiExt.getChild("argument", 0) != null)
                setMetaclassName("ValueSpecification");
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        if ("InputPin".equals(getMetaclassName()))
            return super.createCore(handle, parent, prop, context);
        String type = getMetaclassName();
        // A ValueSpecification under a property the context supports is created as a
        // CompositeValueSpecification. The stored metaclass name stays "ValueSpecification", which
        // resolveReferences still accepts.
        if ("ValueSpecification".equals(type) && prop != null &&
                context.isSupportedKind(prop)) {
            type = "CompositeValueSpecification";
        }
        ModelElement3 elem = createForHandle(handle, type, XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        XmiPropertyIo.importName(handle, elem, context);
        return elem;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        if ("InputPin".equals(getMetaclassName())) {
            super.resolveReferences(context);
        } else if ("ValueSpecification".equals(getMetaclassName()) ||
                "CompositeValueSpecification".equals(getMetaclassName())) {
            ModelElement3 elem = getElement();
            XmlElement handle = getHandle();
            XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
            if (xmiExt != null) {
                XmlElement child = xmiExt.getChild("type", 0);
                if (child != null) {
                    // An idref is looked up as a model element first and then as resolved data.
                    // The value is set only if one of the two yields a ModelElement3.
                    String id = child.getAttribute("idref", (String) null);
                    if (id != null) {
                        ModelElement3 ref = context.findModel(id);
                        if (ref == null) {
                            Object o = context.resolveData(id);
                            if (o instanceof ModelElement3)
                                ref = (ModelElement3) o;
                        }
                        if (ref != null) {
                            ModelProperty prop = elem.getModelPropertyByName("value");
                            // The value is stored only when the "value" property is a
                            // ModelProperty2; otherwise nothing is stored.
                            if ((Object) prop instanceof ModelProperty2)
                                ((ModelProperty2) (Object) prop).setValue(ref);
                        }
                    } else {
                        // Without an idref, the type child's "value" attribute is stored as a
                        // plain string instead of an element.
                        id = child.getAttribute("value", (String) null);
                        if (id != null) {
                            ModelProperty prop = elem.getModelPropertyByName("value");
                            if ((Object) prop instanceof ModelProperty2)
                                ((ModelProperty2) (Object) prop).setValue(id);
                        }
                    }
                }
            }
        }
    }
}
