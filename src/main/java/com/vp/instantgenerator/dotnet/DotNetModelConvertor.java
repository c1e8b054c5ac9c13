package com.vp.instantgenerator.dotnet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourcePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The structure of a .NET run: the objects built, with the classes and namespaces inside each
 * selected package, each once in the run; {@link #initialize()} starts a new run.
 */
public class DotNetModelConvertor implements TemplateModelConverter {
	private final List converted = new ArrayList();

	public void initialize() {
		converted.clear();
	}

	public ITemplateObject[] convertModelsStructureSkip(TemplateModelFactory factory, ModelRepository2 repository) {
		List result = new ArrayList();
		ITemplateObject[] built = factory.getObjects();
		for (int i = 0; i < built.length; i++) {
			add(factory, built[i], result);
		}
		return (ITemplateObject[]) result.toArray(new ITemplateObject[result.size()]);
	}

	private void add(TemplateModelFactory factory, ITemplateObject object, List result) {
		if (object == null || converted.contains(object)) {
			return;
		}
		converted.add(object);
		result.add(object);
		if (object instanceof SourcePackage && ((SourcePackage) object).getElement() != null) {
			for (Iterator it = ((SourcePackage) object).getElement().childIterator(); it != null && it.hasNext();) {
				add(factory, factory.construct((ModelElement3) it.next()), result);
			}
		}
	}
}
