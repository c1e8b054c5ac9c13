package com.vp.instantgenerator.ada95;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Turns the classes and packages of the model into the Ada 95 objects of a run. Ada names are
 * not case sensitive and name the files (a unit "Shop.Customer" is written to shop-customer.ads),
 * so two units whose names differ in case only are reported as a warning; {@link #initialize()}
 * forgets the names of the run before.
 */
public class Ada95ModelConverter implements TemplateModelConverter {
	private final Ada95CodeModelFactory factory;
	/** Lower-cased unit name to the unit name first given to it in this run. */
	private final Map unitNames = new HashMap();

	Ada95ModelConverter(Ada95CodeModelFactory factory) {
		this.factory = factory;
	}

	public void initialize() {
		unitNames.clear();
	}

	/** The object of a class or package element; null for any other element. */
	ITemplateObject convert(ModelElement3 element) {
		ModelElement3 parent = element.getParent();
		boolean inClassOrPackage = parent != null && (isClass(parent) || isPackage(parent));
		ITemplateObject parentObject = inClassOrPackage ? factory.construct(parent) : null;
		if (isClass(element)) {
			return new Ada95Class(factory, parentObject, element, unitName(element));
		}
		if (isPackage(element)) {
			return new Ada95Package(factory, parentObject, element.getId(), element.getName(), unitName(element));
		}
		return null;
	}

	/** The Ada unit name of a class or package element, checked against the names of the run. */
	String unitName(ModelElement3 element) {
		String name = TemplateModelFactory.qualifiedName(element);
		String first = (String) unitNames.get(name.toLowerCase());
		if (first == null) {
			unitNames.put(name.toLowerCase(), name);
		} else if (!first.equals(name)) {
			factory.fireWarningOccurred("Ada names are not case sensitive: " + name + " and " + first
					+ " are written to the same file", element, null);
		}
		return name;
	}

	static boolean isClass(ModelElement3 element) {
		return "Class".equals(element.getModelType());
	}

	static boolean isPackage(ModelElement3 element) {
		return "Package".equals(element.getModelType());
	}

	/** The objects built in the run, with the classes and packages inside each package. */
	public ITemplateObject[] convertModelsStructureSkip(TemplateModelFactory factory, ModelRepository2 repository) {
		List result = new ArrayList();
		ITemplateObject[] built = factory.getObjects();
		for (int i = 0; i < built.length; i++) {
			add(built[i], result);
		}
		return (ITemplateObject[]) result.toArray(new ITemplateObject[result.size()]);
	}

	private void add(ITemplateObject object, List result) {
		if (object == null || result.contains(object)) {
			return;
		}
		result.add(object);
		if (object instanceof Ada95Package) {
			ModelElement3 element = factory.getElement(object);
			Iterator children = element == null ? null : element.childIterator();
			while (children != null && children.hasNext()) {
				add(factory.construct((ModelElement3) children.next()), result);
			}
		}
	}
}
