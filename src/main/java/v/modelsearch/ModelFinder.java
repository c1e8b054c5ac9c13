/*
 * Static lookups over a project XML tree: scans of the direct children of the ModelProperties,
 * Diagrams and Models containers by name, id or modelType, plus thin wrappers that pass a
 * NodeFilter to the inherited findFirst and findByFilter searches. No state is kept between calls.
 */
package v.modelsearch;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import app.support.NodeFilter;
import app.support.NodeList2;
import app.support.NodeSearch;
import app.xml.XmlElement;

/**
 * Finds model properties, diagrams and models in a project XML tree.
 */
public class ModelFinder extends NodeSearch {

    /**
     * Looks only at direct children of the ModelProperties element that findChild returns and
     * gives back the first whose name attribute equals propertyName; null when that container is
     * absent or nothing matches.
     */
    public static XmlElement findModelProperty(XmlElement model, String propertyName) {
        XmlElement taldeTix = model.findChild("ModelProperties", 0);
        if (taldeTix == null) {
            return null;
        } else {
            for (Iterator it = taldeTix.childIterator(); it.hasNext();) {
                XmlElement prop = (XmlElement) it.next();
                if (prop.getAttribute("name").equals(propertyName)) {
                    return prop;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as above, over the direct children of Diagrams, matched on the id attribute.
     */
    public static XmlElement findDiagramById(XmlElement model, String diagramId) {
        XmlElement diagramsElement = model.findChild("Diagrams", 0);
        if (diagramsElement != null) {
            for (Iterator it = diagramsElement.childIterator(); it.hasNext();) {
                XmlElement diagram = (XmlElement) it.next();
                if (diagram.getAttribute("id").equals(diagramId)) {
                    return diagram;
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty collection for a null root, a null or empty type, or a missing Models
     * child. Only direct Model children are kept, keyed by id, so a later model with the same id
     * replaces an earlier one; the result is the values view of a HashMap, which has no set order.
     */
    public static Collection findModelsByType(XmlElement projectRoot, String typeName) {
        HashMap models = new HashMap();
        if (projectRoot == null) {
            return models.values();
        }
        if (typeName == null || typeName.length() == 0) {
            return models.values();
        }
        XmlElement modelsElem = projectRoot.findChild("Models", 0);
        if (modelsElem == null) {
            return models.values();
        }
        for (Iterator it = modelsElem.childIterator(); it.hasNext();) {
            XmlElement modelElem = (XmlElement) it.next();
            String modelType = modelElem.getAttribute("modelType");
            if ("Model".equals(modelElem.getTagName())) {
                if (typeName.equals(modelType)) {
                    models.put(modelElem.getAttribute("id"), modelElem);
                }
            }
        }
        return models.values();
    }

    /**
     * The first element under root, in document order, that the filter accepts; null if none.
     */
    public static XmlElement findFirstMatch(XmlElement root, NodeFilter filter) {
        return findFirst(root, filter);
    }

    public static XmlElement findModelByFilter(XmlElement root, NodeFilter filter) {
        return findFirst(root, filter);
    }

    /**
     * Unlike the String overload, this searches from model itself through findFirst, so a match
     * need not be a ModelProperties child.
     */
    public static XmlElement findModelProperty(XmlElement model, NodeFilter filter) {
        return findFirst(model, filter);
    }

    /** Every element under root, in document order, that the filter accepts. */
    public static NodeList2 findNodes(XmlElement root, NodeFilter filter) {
        return findByFilter(root, filter);
    }
}
