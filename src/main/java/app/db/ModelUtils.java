/*
 * Static lookups over model definitions, which are loaded by id through DefinitionLoader. They
 * read named properties, the view and container entries of _modelViews, connector end references,
 * and nested child definitions found by depth-first search. Most methods that take an id log a
 * ModelException and return null, while those that take a ModelDefinition work on it directly.
 * findChild and collectNames visit nested definitions in the same pre-order, while
 * findPathInChildren walks only the children property.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.diagram.DiagramElement2;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.util.Logger;

public class ModelUtils {
	public static Object getAttribute(String id, String name) {
		return getAttributes(id, new String[] { name })[0];
	}

	/** The value of the named property of the definition; null when it has none or can't be read. */
	public static Object searchChild(String definition, String name) {
		Object[] values = getAttributes(definition, new String[] { name });
		return values == null ? null : values[0];
	}

	public static Object searchChild(ModelDefinition definition, String name) {
		return getAttributes(definition, new String[] { name })[0];
	}

	public static Object[] getAttributes(String id, String names[]) {
		try {
			ModelDefinition md = DefinitionLoader.load(id);
			return getAttributes(md, names);
		} catch (ModelException e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * The result has one slot per name, in the same order, and the slot is null when the
	 * definition has no such property.
	 */
	public static Object[] getAttributes(ModelDefinition md, String names[]) {
		Object[] vals = new Object[names.length];
		for (int i = 0; i < vals.length; i++) {
			ModelProperty dp = md.getProperty(names[i]);
			if (dp != null) {
				vals[i] = dp.getValue();
			}
		}
		return vals;
	}

	/**
	 * If the load fails or the property is missing, the element's own name is used.
	 */
	public static String getDisplayName(DiagramElement2 el) {
		if (el.getType().equals("Callout")) {
			// callouts use their plain documentation text instead of the name
			try {
				ModelProperty dp = DefinitionLoader.load(el.getId()).getProperty("documentation_plain");
				if (dp != null) {
					return dp.getString();
				}
			} catch (ModelException e) {
				Logger.logException(e);
			}
		}

		return el.getName();
	}

	/**
	 * Entries of _modelViews without a view property are skipped, so the result can be shorter
	 * than the list, and it is empty when the property is missing.
	 */
	public static String[] getViewIds(ModelDefinition md) {
		List<String> ids = new ArrayList<String>();
		ModelProperty views = md.getProperty("_modelViews");
		if (views != null) {
			ModelDefinition[] models = views.getDefinitions();

			if (models != null) {
				for (ModelDefinition model : models) {
					ModelProperty viewId = model.getProperty("view");
					if (viewId != null) {
						ids.add(viewId.getString());
					}
				}
			}
		}

		return ids.toArray(new String[ids.size()]);
	}

	/**
	 * Same walk as getViewIds, but it collects the id of each entry's container reference.
	 */
	public static String[] getContainerIds(ModelDefinition md) {
		List<String> ids = new ArrayList<String>();
		ModelProperty views = md.getProperty("_modelViews");
		if (views != null) {
			ModelDefinition[] models = views.getDefinitions();

			if (models != null) {
				for (ModelDefinition model : models) {
					ModelProperty container = model.getProperty("container");
					if (container != null) {
						ids.add(container.getReference().getId());
					}
				}
			}
		}

		return ids.toArray(new String[ids.size()]);
	}

	/**
	 * Finds the _modelViews entry whose view equals _masterViewId and returns that entry's
	 * container id. For example, with _masterViewId "v2" and entries (v1, c1) and (v2, c7), it
	 * returns c7. The result is null if any step is missing or the load fails.
	 */
	public static String getMasterContainerId(String id) {
		try {
			ModelDefinition md = DefinitionLoader.load(id);
			ModelProperty ref = md.getProperty("_masterViewId");
			if (ref != null) {
				String masterViewId = ref.getString();
				ModelProperty views = md.getProperty("_modelViews");
				if (views != null) {
					ModelDefinition[] models = views.getDefinitions();
					if (models != null) {
						for (ModelDefinition model : models) {
							ModelProperty viewId = model.getProperty("view");
							if (viewId != null && masterViewId.equals(viewId.getString())) {
								ModelProperty container = model.getProperty("container");
								if (container != null) {
									return container.getReference().getId();
								}
							}
						}
					}
				}
			}

		} catch (ModelException e) {
			Logger.logException(e);
		}
		return null;
	}

	public static ModelDefinition findElement(String id, String name) {
		SearchResult2 result = findElementResult(id, name);
		if (result != null) {
			return result.getModel();
		} else {
			return null;
		}
	}

	/** The nested definition (a field) of that name in an element's definition text (findElement). */
	public static ModelDefinition findField(String definition, String name) {
		return findElement(definition, name);
	}

	public static SearchResult2 findElementResult(String id, String name) {
		try {
			ModelDefinition md = DefinitionLoader.load(id);
			return findChild(md, name);
		} catch (ModelException e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * Depth-first pre-order over properties that hold one definition or an array of them. Each
	 * child's name is tested before its subtree is searched, and the first match wins. The key is
	 * the name of the property under which the match was found. md itself is never tested.
	 */
	private static SearchResult2 findChild(ModelDefinition md, String name) {
		ModelProperty[] props = md.getProperties();
		if (props != null) {
			for (ModelProperty prop : props) {
				Object val = prop.getValue();
				if (val instanceof ModelDefinition) {
					ModelDefinition child = (ModelDefinition) val;
					if (child.getName().equals(name)) {
						return new SearchResult2(prop.getName(), child);
					} else {
						SearchResult2 res = findChild(child, name);
						if (res != null) {
							return res;
						}
					}
				} else if (val instanceof Object[]) {
					Object[] o2 = (Object[]) val;
					for (Object item : o2) {
						if (item instanceof ModelDefinition) {
							ModelDefinition child = (ModelDefinition) item;
							if (child.getName().equals(name)) {
								return new SearchResult2(prop.getName(), child);
							} else {
								SearchResult2 res = findChild(child, name);
								if (res != null) {
									return res;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	public static ModelReference getMetaModelElement(String id) {
		try {
			ModelProperty ref = DefinitionLoader.load(id).getProperty("metaModelElement");
			if (ref == null) {
				return null;
			} else {
				return ref.getReference();
			}
		} catch (ModelException e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * Ids are listed in the order fromShape, toShape, fromConnector, toConnector, and properties
	 * that are absent or have no value are skipped.
	 */
	public static String[] getConnectedShapeIds(String id) {
		try {
			List<String> ids = new ArrayList<String>();
			ModelDefinition md = DefinitionLoader.load(id);
			ModelProperty p;

			p = md.getProperty("_fromShape");
			if (p != null && p.hasValue()) {
				ids.add(p.getReference().getId());
			}

			p = md.getProperty("_toShape");
			if (p != null && p.hasValue()) {
				ids.add(p.getReference().getId());
			}

			p = md.getProperty("_fromConnector");
			if (p != null && p.hasValue()) {
				ids.add(p.getReference().getId());
			}

			p = md.getProperty("_toConnector");
			if (p != null && p.hasValue()) {
				ids.add(p.getReference().getId());
			}

			return ids.toArray(new String[ids.size()]);
		} catch (ModelException e) {
			Logger.logException(e);
			return null;
		}

	}

	public static String[] findPath(DiagramElement2 el, String name) {
		String id = el.getId();
		try {
			ModelDefinition def = DefinitionLoader.load(id);
			return findPathInChildren(def, name, new Stack<String>());
		} catch (ModelException e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * The stack holds the names from the root down to def. On a match, it returns those names,
	 * root first, without the match's own name: for R > A > B, a search for B gives [R, A].
	 */
	private static String[] findPathInChildren(ModelDefinition def, String name, Stack<String> prop) {
		String[] ret = null;
		prop.push(def.getName());

		ModelProperty children = def.getChildrenProperty();
		if (children != null && children.hasValue()) {
			Object[] childDefs = (Object[]) children.getValue();
			for (Object item : childDefs) {
				if (item instanceof ModelDefinition) {
					ModelDefinition d = (ModelDefinition) item;
					if (d.getName().equals(name)) {
						return prop.toArray(new String[prop.size()]);
					} else {
						ret = findPathInChildren(d, name, prop);
						if (ret != null) {
							break;
						}
					}
				}
			}
		}
		prop.pop();
		return ret;
	}

	/**
	 * Returns the string of the first sub-property named id, or null if there is none.
	 */
	public static String getIdValue(ModelProperty modelStatus) {
		ModelProperty[] vec = modelStatus.getSubProperties();
		if (vec != null) {
			for (ModelProperty pro : vec) {
				if (pro.getName().equals("id")) {
					return pro.getString();
				}
			}
		}
		return null;
	}

	/**
	 * Appends names in the same pre-order as findChild, repeats included.
	 */
	public static void collectNames(ModelDefinition md, List<String> names) {
		ModelProperty[] props = md.getProperties();
		if (props != null) {
			for (ModelProperty prop : props) {
				Object val = prop.getValue();
				if (val instanceof ModelDefinition) {
					ModelDefinition child = (ModelDefinition) val;
					names.add(child.getName());
					collectNames(child, names);
				} else if (val instanceof Object[]) {
					for (Object item : (Object[]) val) {
						if (item instanceof ModelDefinition) {
							ModelDefinition child = (ModelDefinition) item;
							names.add(child.getName());
							collectNames(child, names);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null rather than an empty array when _subDiagrams has no value or the load fails.
	 */
	public static String[] getSubDiagramIds(String id) {
		String[] ids = null;
		try {
			ModelProperty p;
			p = DefinitionLoader.load(id).getProperty("_subDiagrams");
			if (p != null && p.hasValue()) {
				ids = p.getStringValues();
			}
		} catch (ModelException e) {
			Logger.logException(e);
		}
		return ids;
	}
}
