package uml.chartsync;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementImporter;
import app.jaltator.export.ModelTags;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.property.handlers2.PropertyHandler;
import app.xml.XmlElement;

/**
 * Reads back a model node ("jaltatorModel") that the generic model exporter
 * (app.jaltator.export.ModelElementExporter) writes for an element no UML handler knows: the
 * element of its model type and id, each of its properties through the property handler of the
 * property's type, its transition ends and its child model nodes. References between elements are
 * resolved once every element is read.
 */
public class ModelNodeImporter extends ElementImporter implements ModelTags {

    @Override
    protected ModelElement3 createCore(XmlElement node, ModelElement3 owner, ModelProperty parentProperty,
            DiagramContext context) {
        String modelType = node.getAttribute(modelTypeTag, (String) null);
        if (modelType == null) {
            return null;
        }
        return createForHandle(node, modelType, readName(node), context, owner, parentProperty, this);
    }

    /** The value of the node's "name" property, or null. */
    private static String readName(XmlElement node) {
        XmlElement properties = node.getChild(propertiesTag, 0);
        if (properties != null) {
            for (Iterator<XmlElement> it = properties.getChildren(propertyTag); it.hasNext();) {
                XmlElement property = it.next();
                if (nameTag.equals(property.getAttribute(nameTag, (String) null))) {
                    return property.getAttribute(valueTag, (String) null);
                }
            }
        }
        return null;
    }

    @Override
    protected void populate(ModelElement3 element, XmlElement node, DiagramContext context) {
        XmlElement properties = node.getChild(propertiesTag, 0);
        if (properties != null) {
            for (Iterator<XmlElement> it = properties.getChildren(propertyTag); it.hasNext();) {
                XmlElement property = it.next();
                PropertyHandler handler = PropertyHandler.forType(property.getAttribute(typeTag, (String) null));
                if (handler != null) {
                    handler.importProperty(property, element, property.getAttribute(nameTag, (String) null), context);
                }
            }
        }
        XmlElement transition = node.getChild(modelTransitionTag, 0);
        if (transition != null) {
            if (transition.getAttribute(fromTag, (String) null) != null) {
                element.setModelPropertyAsString("transitFrom", transition.getAttribute(fromTag, (String) null));
            }
            if (transition.getAttribute(toTag, (String) null) != null) {
                element.setModelPropertyAsString("transitTo", transition.getAttribute(toTag, (String) null));
            }
        }
        XmlElement children = node.getChild(childModelsTag, 0);
        if (children != null) {
            for (Iterator<XmlElement> it = children.getChildren(modelTag); it.hasNext();) {
                context.getRepository().createCore(it.next(), element, null, context);
            }
        }
    }

    /** The references (model and from/to properties) are set once every element is read. */
    @Override
    protected void postProcess(ModelElement3 element, XmlElement node, DiagramContext context) {
        XmlElement properties = node.getChild(propertiesTag, 0);
        if (properties != null) {
            for (Iterator<XmlElement> it = properties.getChildren(propertyTag); it.hasNext();) {
                XmlElement property = it.next();
                PropertyHandler handler = PropertyHandler.forType(property.getAttribute(typeTag, (String) null));
                if (handler != null) {
                    handler.clearProperty(property, element, property.getAttribute(nameTag, (String) null), context);
                }
            }
        }
    }
}
