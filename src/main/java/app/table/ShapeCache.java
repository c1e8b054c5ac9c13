/*
 * Memoizes, per diagram id, the children of a diagram's Shapes element, except those whose
 * modelType is Activation. The static map is replaced by each constructor call, which clears what
 * earlier instances cached.
 */
package app.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import app.xml.XmlElement;

public class ShapeCache {

    public static HashMap cache;

    public ShapeCache() {
        cache = new HashMap();
    }

    /**
     * Later calls for the same id return the same list object without rescanning; a null diagram
     * yields a new, uncached empty list.
     */
    public List getShapes(XmlElement diagram) {
        if (diagram != null) {
            String id = diagram.getAttribute("id");

            if (cache.containsKey(id)) {
                return (List) cache.get(id);
            } else {
                List shapes = collectShapes(diagram);
                cache.put(id, shapes);
                return shapes;
            }
        } else {
            return new ArrayList();
        }
    }

    private List collectShapes(XmlElement diagram) {
        List children = new ArrayList();

        if (diagram != null) {
            XmlElement shapesModel = diagram.getChild("Shapes", 0);

            if (shapesModel != null) {
                for (Iterator i = shapesModel.iterator(); i.hasNext();) {
                    XmlElement node = (XmlElement) i.next();

                    if (!(node.getAttribute("modelType").equals("Activation")))
                        children.add(node);
                }
            }
        }

        return children;
    }

}
