package v.modelcache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlElement;

/**
 * This is a specialized cache for those models that are found in the shapes section of diagram.
 */

public class ShapeModelCache {

	/**
	 * Static and replaced by every constructor call, so creating any instance empties the cache
	 * for all instances.
	 */
	public static HashMap cache;

	/**
	 * Create a new shape model cache
	 */
	public ShapeModelCache() {
		super();
		cache = new HashMap();
	}

	/**
	 * Return the models from the given diagram
	 * @param diagram         XmlElement for which to search
	 */
	public List getModels(XmlElement diagram) {

		if(diagram != null) {
			String diagramId = diagram.getAttribute("id");

			// Check the cache
			if (cache.containsKey(diagramId)) {
				return (List)cache.get(diagramId);
			} else {
				List models = collectModels(diagram);
				cache.put(diagramId, models);
				return models;
			}
		}
		return new ArrayList();
	}

	public List listItems(XmlElement diagram) {
		return getModels(diagram);
	}

	public List getRelated(XmlElement diagram) {
		return getModels(diagram);
	}

	/**
	 * Collect all the models
	 */
	private List collectModels(XmlElement diagram) {

		List models = new ArrayList();
		if(diagram != null) {
			XmlElement modelShapes = diagram.getChild("Shapes", 0);
			if(modelShapes != null) {
				for(Iterator iter = modelShapes.getChildren(); iter.hasNext();) {
					XmlElement model = (XmlElement)iter.next();
					// "Activation" shapes are excluded from the cached list.
					if( model.getAttribute("modelType").equals("Activation")) {
						continue;
					}
					models.add(model);
				}
			}
		}
		return models;
	}
}
