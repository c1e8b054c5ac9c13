package com.vp.instantgenerator.odl;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.SourcePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;

import app.model.ModelElement3;
import app.odl.OdlSettings;

/**
 * The template code model of the ODL generator: a class becomes an {@link ODLClass}, which
 * class.vm writes as an ODL class with its extent, attributes and operations; a package is built
 * but writes nothing.
 */
public class ODLModelFactory extends SourceModelFactory {
	private final ODLModelConvertor converter = new ODLModelConvertor();

	public ODLModelFactory(OdlSettings settings) {
		super(settings.isAllowFromLinkedProject());
	}

	/** The generator merges class.vm itself. */
	protected String[][] getTemplates() {
		return new String[0][];
	}

	public TemplateModelConverter getModelConverter() {
		return converter;
	}

	protected ITemplateObject createObject(ModelElement3 element) {
		ITemplateObject object = super.createObject(element);
		return object != null ? object : new SourcePackage(this, element);
	}

	protected ITemplateObject createClass(ModelElement3 element) {
		return new ODLClass(this, element, converter.extentOf(element.getName()));
	}
}
