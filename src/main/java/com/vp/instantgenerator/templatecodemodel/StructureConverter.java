package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The structure of a run: the objects of the selection with the classes and packages inside each
 * selected package, built once each, packages before what they hold.
 */
public class StructureConverter implements TemplateModelConverter {

	public ITemplateObject[] convertModelsStructureSkip(TemplateModelFactory factory, ModelRepository2 repository) {
		List result = new ArrayList();
		ITemplateObject[] selected = factory.getObjects();
		for (int i = 0; i < selected.length; i++) {
			add(factory, selected[i], result);
		}
		return (ITemplateObject[]) result.toArray(new ITemplateObject[result.size()]);
	}

	private void add(TemplateModelFactory factory, ITemplateObject object, List result) {
		if (object == null || !isNew(object, result)) {
			return;
		}
		result.add(object);
		if (object instanceof SourcePackage && ((SourcePackage) object).getElement() != null) {
			Iterator children = ((SourcePackage) object).getElement().childIterator();
			while (children != null && children.hasNext()) {
				add(factory, factory.construct((ModelElement3) children.next()), result);
			}
		}
	}

	/** Whether the object is to be taken into the result: here, when the result lacks it. */
	protected boolean isNew(ITemplateObject object, List result) {
		return !result.contains(object);
	}
}
