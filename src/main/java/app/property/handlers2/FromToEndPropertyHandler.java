/*
 * Handles association end properties. On export, the end element is written in full inside the
 * property node through a new ElementHolder. On import, the node's first child is rebuilt by the
 * repository and installed as the association's from or to end.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.jaltator.export.ElementHolder;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to map the from/to end property into certain XML string.
 */
public class FromToEndPropertyHandler extends PropertyHandler {

    /**
     * Create instance.
     *
     */
    public FromToEndPropertyHandler() {
        super("fromToEnd");
    }

    /**
     * @see PropertyHandler#writeValue
     */
    @Override
    protected void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc) {
        ModelElement3 contentElement = modelElement.getModelPropertyAsMetaModelElement(propertyName);
        if (contentElement != null) {
            // The holder gets no owner and no container tag. The end therefore goes directly under
            // the property node, or into the context's extra node when the exporter counts it as a
            // valid model element.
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
        // Only the first child is read; a node without children leaves both ends as they were.
        XmlElement reading = elymnt.getChild(0);
        if (reading != null) {
            ElementBuilder create = dctx.getRepository().createCore(reading, null, modifingElement.getModelPropertyByName(propertyName), dctx);
            if (create != null && create.getElement() instanceof RelationshipEnd2) {
                // Any property name other than exactly "to" sets the from end. The cast treats the
                // element being read as an Association2, and built elements that are not
                // RelationshipEnd2 are dropped.
                if (propertyName.equals("to")) {
                    ((Association2)modifingElement).setTo((RelationshipEnd2)create.getElement());
                } else {
                    ((Association2)modifingElement).setFrom((RelationshipEnd2)create.getElement());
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
