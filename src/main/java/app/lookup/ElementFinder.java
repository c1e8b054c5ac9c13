package app.lookup;

import app.codesync5.ModelException;
import app.diagram.DiagramElement2;
import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.util.Logger;

/**
 * Finds a model nested at any depth in a model element's definition, by its id.
 */
public class ElementFinder {

	public static final String CHILD = "Child";

	/** The model of this id in the element's definition and the key it is held under; null where there is none. */
	public static ElementResult findElementResult(DiagramElement2 element, String id) {
		try {
			ModelDefinition root = DefinitionLoader.load(element.getXml());
			return root == null ? null : find(root, id);
		} catch (ModelException e) {
			Logger.error(e);
			return null;
		}
	}

	private static ElementResult find(ModelDefinition parent, String id) {
		for (Object child : parent.getChildren()) {
			ElementResult found = match(child, CHILD, id);
			if (found != null) {
				return found;
			}
		}
		ModelProperty[] properties = parent.getProperties();
		if (properties != null) {
			for (ModelProperty property : properties) {
				Object value = property.getValue();
				Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] {value};
				for (Object item : values) {
					ElementResult found = match(item, property.getName(), id);
					if (found != null) {
						return found;
					}
				}
			}
		}
		return null;
	}

	private static ElementResult match(Object item, String key, String id) {
		if (!(item instanceof ModelDefinition)) {
			return null;
		}
		ModelDefinition model = (ModelDefinition) item;
		if (id != null && id.equals(model.getId())) {
			return new ElementResult(key, model);
		}
		return find(model, id);
	}
}
