package v.modelcache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlElement;

/**
 * This is a specialized cache for those models that don't have a shape on the diagram.
 */

public class NoShapeModelCache {

	/**
	 * Static and replaced by every constructor call, so creating any instance empties the cache
	 * for all instances.
	 */
	public static HashMap cache;

	/**
	 * Create a new model cache
	 */
	public NoShapeModelCache() {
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
			XmlElement noShapeModels = diagram.getChild("NoShapeModels", 0);
			if(noShapeModels != null) {
				for(Iterator iter = noShapeModels.getChildren(); iter.hasNext();) {
					XmlElement model = (XmlElement)iter.next();
					// "Activation" models are excluded from the cached list.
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
