package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Helpers of the template code model; an instance is also handed to the templates as "utilities".
 */
public class TemplateUtilities {

	/** The objects of a run that were built, without the places of those that were not. */
	public static ITemplateObject[] toArray(ITemplateObject[] objects) {
		List result = new ArrayList();
		for (int i = 0; objects != null && i < objects.length; i++) {
			if (objects[i] != null) {
				result.add(objects[i]);
			}
		}
		return (ITemplateObject[]) result.toArray(new ITemplateObject[result.size()]);
	}

	/** The repository of the first selected element that has one, or null. */
	public static ModelRepository2 searchModelRepository(ModelElement3[] elements) {
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] != null && elements[i].getModelRepository() != null) {
					return elements[i].getModelRepository();
				}
			}
		}
		return null;
	}

	/**
	 * The class names that more than one class of the run bears, each with the qualified names of
	 * those classes, so that templates can qualify them; the run's settings are handed in as well.
	 */
	public static Map getDuplicatedNameMap(TemplateModelFactory factory, Map properties) {
		Map byName = new LinkedHashMap();
		ITemplateObject[] objects = factory.getObjects();
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] instanceof SourceClass) {
				SourceClass c = (SourceClass) objects[i];
				List names = (List) byName.get(c.getName());
				if (names == null) {
					byName.put(c.getName(), names = new ArrayList());
				}
				names.add(c.getPackageName().length() == 0 ? c.getName() : c.getPackageName() + "." + c.getName());
			}
		}
		for (Iterator it = byName.values().iterator(); it.hasNext();) {
			if (((List) it.next()).size() < 2) {
				it.remove();
			}
		}
		return byName;
	}

	/** Whether the type text names void, which a default attribute or parameter type may not be. */
	public static boolean isVoidType(String type) {
		return type != null && "void".equals(type.trim());
	}
}
