/*
 * Exports an end-relationship property as a reference to the element it holds, written through the
 * export context under the "modelRef" name. Import and reset leave the model untouched, so the
 * value travels in one direction only.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to write the end relationship property as a model reference.
 */
public class EndRelationshipPropertyHandler extends PropertyHandler {

    /**
     * Create instance.
     *
     */
    public EndRelationshipPropertyHandler() {
        super("endRelationship");
    }

    /**
     * @see PropertyHandler#writeValue
     */
    @Override
    protected void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc) {
        // Only a non-null element produces a reference, and hasValue applies the same test.
        ModelElement3 contentElement = modelElement.getModelPropertyAsMetaModelElement(propertyName);
        if (contentElement != null) {
            eotc.writeReference(contentElement, element, modelRefTag, modelElement);
        }
    }

    /**
     * @see PropertyHandler#hasValue
     */
    @Override
    protected boolean hasValue(ModelElement3 modelElement, String propertyName) {
        // With no referenced element, isExportable returns false and exportProperty writes no
        // property node at all.
        return modelElement.getModelPropertyAsMetaModelElement(propertyName) != null;
    }

    /**
     * @see PropertyHandler#readValue
     */
    @Override
    protected void readValue(ModelElement3 modifingElement, String propertyName, XmlElement elymnt, DiagramContext dctx) {
        // Do nothing.
    }

    /**
     * @see PropertyHandler#resetValue
     */
    @Override
    protected void resetValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx) {
        // Do nothing.
    }

}
