package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import app.model.ModelElement3;

/**
 * The template code model of the IDL generator: a class becomes an {@link IdlClass} (an interface,
 * or an enum or struct by its stereotype), each in a file of its own; the sequence types that its
 * array members need are kept by the converter ({@link IdlModelConverter}).
 */
public class IdlModelFactory extends SourceModelFactory {
	private final IdlModelConverter converter = new IdlModelConverter(this);

	public IdlModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	/** Each class picks its template itself (see {@link IdlClass#generate}). */
	protected String[][] getTemplates() {
		return new String[0][];
	}

	protected TemplateUtilities getUtilities() {
		return new IdlUtilities();
	}

	public TemplateModelConverter getModelConverter() {
		return converter;
	}

	IdlModelConverter getConverter() {
		return converter;
	}

	protected ITemplateObject createClass(ModelElement3 element) {
		return new IdlClass(this, ownerOf(element), element);
	}

	public void prepareConstruct(ModelElement3[] selection) {
		super.prepareConstruct(selection);
		converter.clearArrayTypes();
	}
}
