/*
 * Converts a boolean model property to and from the "value" attribute of a property node. Export
 * always writes a value, but a false predefineVisible on a non-predefined key or kind is written
 * as true. Import skips a few flags on keys and kinds, and keeps the current value when the
 * attribute is absent.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.model.ElementKey;
import app.model.ElementKind;
import app.model.ModelElement3;
import app.viewpoint.ViewpointRepository;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to map boolean property into certain XML string.
 */
public class BooleanPropertyHandler extends PropertyHandler {

    /**
     * Create instance.
     *
     */
    public BooleanPropertyHandler() {
        super("boolean");
    }

    /**
     * @see PropertyHandler#writeValue
     */
    @Override
    protected void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc) {
        boolean value = modelElement.getModelPropertyAsBoolean(propertyName);
        // For an ElementKey or ElementKind that is not predefined, a false predefineVisible
        // becomes true, so such elements are always exported as visible; true values and other
        // properties pass through unchanged.
        if ("predefineVisible".equals(propertyName) && modelElement instanceof ElementKey && !((ElementKey)modelElement).isPredefined() && !value) {
            value = true;
        } else if ("predefineVisible".equals(propertyName) && modelElement instanceof ElementKind && !((ElementKind)modelElement).isPredefined() && !value) {
            value = true;
        }
        element.setAttribute(valueTag, value);
    }

    /**
     * @see PropertyHandler#hasValue
     */
    @Override
    protected boolean hasValue(ModelElement3 modelElement, String propertyName) {
        // Returning true means a node is written whenever isExportable passes, even for a false
        // value.
        return true;
    }

    /**
     * @see PropertyHandler#readValue
     */
    @Override
    protected void readValue(ModelElement3 modifingElement, String propertyName, XmlElement elymnt, DiagramContext dctx) {
        // An ElementKey ignores "predefine". It ignores "predefineVisible" when
        // ViewpointRepository reports its name as predefined. A predefined key also ignores
        // "designing", "deciding" and "informing". An ElementKind ignores only "predefine".
        if (modifingElement instanceof ElementKey) {
            ElementKey elementKey = (ElementKey)modifingElement;
            if ("predefine".equals(propertyName)) {
                return;
            }
            if ("predefineVisible".equals(propertyName) && ViewpointRepository.isPredefined(modifingElement.getName())) {
                return;
            }
            if (elementKey.isPredefined() && ("designing".equals(propertyName) || "deciding".equals(propertyName) || "informing".equals(propertyName))) {
                return;
            }
        } else if (modifingElement instanceof ElementKind) {
            if ("predefine".equals(propertyName)) {
                return;
            }
        }
        // The current value is the default for getAttribute, so a node without the attribute
        // leaves the property as it was.
        modifingElement.setModelPropertyAsBoolean(propertyName, elymnt.getAttribute(valueTag, modifingElement.getModelPropertyAsBoolean(propertyName)));
    }

    /**
     * @see PropertyHandler#resetValue
     */
    @Override
    protected void resetValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx) {
        // Do nothing.
    }
}
