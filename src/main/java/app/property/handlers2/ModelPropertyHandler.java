/*
 * Handles a property that holds one composite model element. Export writes that element in full
 * under the property node through a new ElementHolder. Import rebuilds the node's first child via
 * the repository and stores it back on the element.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ViewSortBy;
import app.jaltator.export.ElementHolder;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to map CompositeModelProperty property into certain XML string.
 */
public class ModelPropertyHandler extends PropertyHandler {

    /**
     * Create instance.
     *
     */
    public ModelPropertyHandler() {
        super("model");
    }

    /**
     * @see PropertyHandler#writeValue
     */
    @Override
    protected void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc) {
        ModelElement3 contentElement = modelElement.getModelPropertyAsMetaModelElement(propertyName);
        if (contentElement != null) {
            // With no owner and no container tag, the child goes directly under the property node,
            // or into the context's extra node when the exporter accepts it as a valid model
            // element.
            eotc.getExporter().exportElementWithWriter(contentElement, eotc, new ElementHolder(null, element, eotc, contentElement, null));
        }
    }

    /**
     * @see PropertyHandler#hasValue
     */
    @Override
    protected boolean hasValue(ModelElement3 modelElement, String propertyName) {
        return modelElement.getModelPropertyAsMetaModelElement(propertyName) != null;
    }

    /**
     * @see PropertyHandler#readValue
     */
    @Override
    protected void readValue(ModelElement3 modifingElement, String propertyName, XmlElement elymnt, DiagramContext dctx) {
        // Only the first child is considered. With no child, or when the repository builds
        // nothing, the property keeps its value.
        XmlElement reading = elymnt.getChild(0);
        if (reading != null) {
            ElementBuilder create = dctx.getRepository().createCore(reading, null, modifingElement.getModelPropertyByName(propertyName), dctx);
            if (create != null && create.getElement() != null) {
                // A DBView's "viewSortBy" that yields a ViewSortBy goes through setSortBy; every
                // other result is stored as the composite element of the named property.
                if (modifingElement instanceof DBView && "viewSortBy".equals(propertyName) && create.getElement() instanceof ViewSortBy) {
                    ((DBView)modifingElement).setSortBy((ViewSortBy)create.getElement());
                } else {
                    modifingElement.setModelPropertyAsCompositeMetaModelElement(propertyName, create.getElement());
                }
            }
        }
    }

    /**
     * @see PropertyHandler#resetValue
     */
    @Override
    protected void resetValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx) {
        // Do nothing.
    }

}
