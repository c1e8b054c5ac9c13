/*
 * Memoizes, per diagram id, the list of models under a diagram's NoShapeModels element, leaving
 * out those whose modelType is Activation. The map is static and each constructor call replaces
 * it, so creating a new instance clears the entries cached through every earlier instance.
 */
package app.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import app.xml.XmlElement;

public class NoShapeCache {
    public static HashMap cache;

    public NoShapeCache() {
        cache = new HashMap();
    }

    public List getModels(XmlElement diagram) {
        return getNoShapeModels(diagram);
    }

    /**
     * A null diagram gets a fresh empty list that is not cached; otherwise the cached list itself
     * is returned, so all callers share it.
     */
    public List getNoShapeModels(XmlElement diagram) {
        if (diagram != null) {
            String id = diagram.getAttribute("id");

            if (cache.containsKey(id)) {
                return (List) cache.get(id);
            } else {
                List noShapeModels = collectNoShapeModels(diagram);
                cache.put(id, noShapeModels);
                return noShapeModels;
            }
        } else {
            return new ArrayList();
        }
    }

    private List collectNoShapeModels(XmlElement diagram) {
        List children = new ArrayList();

        if (diagram != null) {
            XmlElement noShapesModel = diagram.getChild("NoShapeModels", 0);

            if (noShapesModel != null) {
                for (Iterator i = noShapesModel.iterator(); i.hasNext();) {
                    XmlElement model = (XmlElement) i.next();

                    if (!(model.getAttribute("modelType").equals("Activation")))
                        children.add(model);
                }
            }
        }

        return children;
    }

}
