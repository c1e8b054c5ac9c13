/*
 * Carries a double model property through the "value" attribute of a property node typed "double".
 * Every such property is exported, and import falls back to the current value when the attribute
 * is missing.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to map numeric property into certain XML string.
 */
public class DoublePropertyHandler extends PropertyHandler {

    /**
     * Create instance.
     *
     */
    public DoublePropertyHandler() {
        super("double");
    }

    /**
     * @see PropertyHandler#writeValue
     */
    @Override
    protected void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc) {
        element.setAttribute(valueTag, modelElement.getModelPropertyAsDouble(propertyName));
    }

    /**
     * @see PropertyHandler#hasValue
     */
    @Override
    protected boolean hasValue(ModelElement3 modelElement, String propertyName) {
        // A node is written for every property of this kind that isExportable lets through,
        // whatever its value.
        return true;
    }

    /**
     * @see PropertyHandler#readValue
     */
    @Override
    protected void readValue(ModelElement3 modifingElement, String propertyName, XmlElement elymnt, DiagramContext dctx) {
        // Because the current value is the default, a node without the attribute leaves the
        // property unchanged.
        modifingElement.setModelPropertyAsDouble(propertyName, elymnt.getAttribute(valueTag, modifingElement.getModelPropertyAsDouble(propertyName)));
    }

    /**
     * @see PropertyHandler#resetValue
     */
    @Override
    protected void resetValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx) {
        // Do nothing.
    }

}
