package com.vp.instantgenerator.odl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.model.ModelRepository2;

/**
 * Names the extents of the ODL classes of a run. An extent (the set of all instances of a class)
 * is named after its class in the plural, and extent names must differ within a schema, so a second
 * class of the same name gets its extent numbered; {@link #initialize()} forgets the names of the
 * run before.
 */
public class ODLModelConvertor implements TemplateModelConverter {
	private final Set extents = new HashSet();

	public void initialize() {
		extents.clear();
	}

	/** The extent name for a class of the given name, unique in this run: "Customers", "Customers2", ... */
	String extentOf(String className) {
		String base = className.endsWith("s") ? className + "es" : className + "s";
		String extent = base;
		for (int n = 2; !extents.add(extent); n++) {
			extent = base + n;
		}
		return extent;
	}

	/** The classes built in the run. */
	public ITemplateObject[] convertModelsStructureSkip(TemplateModelFactory factory, ModelRepository2 repository) {
		List classes = new ArrayList();
		ITemplateObject[] built = factory.getObjects();
		for (int i = 0; i < built.length; i++) {
			if (built[i] instanceof ODLClass) {
				classes.add(built[i]);
			}
		}
		return (ITemplateObject[]) classes.toArray(new ITemplateObject[classes.size()]);
	}
}
