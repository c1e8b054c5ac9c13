package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The template code model of a language whose classes each become source files: a "Class" element
 * becomes a {@link SourceClass}, a "Package" element a {@link SourcePackage}, and other elements
 * nothing. Each language names its templates and the ending of the file that each writes.
 */
public abstract class SourceModelFactory extends TemplateModelFactory {
	private final boolean allowFromLinkedProject;

	protected SourceModelFactory(boolean allowFromLinkedProject) {
		this.allowFromLinkedProject = allowFromLinkedProject;
	}

	public boolean isAllowFromLinkedProject() {
		return allowFromLinkedProject;
	}

	/** For each template: its path in the template folder and the ending of the file it writes. */
	protected abstract String[][] getTemplates();

	/** What the templates get as "utilities". */
	protected TemplateUtilities getUtilities() {
		return new TemplateUtilities();
	}

	protected ITemplateObject createObject(ModelElement3 element) {
		if ("Class".equals(element.getModelType())) {
			return new SourceClass(this, element);
		}
		if ("Package".equals(element.getModelType())) {
			return new SourcePackage(this, element);
		}
		return null;
	}

	/**
	 * The objects of the selection with the classes and packages inside each selected package,
	 * built once each, packages before what they hold.
	 */
	public TemplateModelConverter getModelConverter() {
		return new TemplateModelConverter() {
			public ITemplateObject[] convertModelsStructureSkip(TemplateModelFactory factory, ModelRepository2 repository) {
				List result = new ArrayList();
				ITemplateObject[] selected = factory.getObjects();
				for (int i = 0; i < selected.length; i++) {
					add(factory, selected[i], result);
				}
				return (ITemplateObject[]) result.toArray(new ITemplateObject[result.size()]);
			}

			private void add(TemplateModelFactory factory, ITemplateObject object, List result) {
				if (object == null || result.contains(object)) {
					return;
				}
				result.add(object);
				if (object instanceof SourcePackage) {
					Iterator children = ((SourcePackage) object).getElement().childIterator();
					while (children != null && children.hasNext()) {
						add(factory, factory.construct((ModelElement3) children.next()), result);
					}
				}
			}
		};
	}
}
