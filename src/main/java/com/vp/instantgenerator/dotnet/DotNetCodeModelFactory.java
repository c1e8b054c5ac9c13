package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;

import app.codegen3.PartialSettings;
import app.model.ModelElement3;

/**
 * The template code model of the .NET generators (C# and VB.NET): a class becomes a
 * {@link DotNetClass}, which the generator merges into compilation-unit.vm, and a package a
 * namespace. Each language's factory hands in its options.
 */
public abstract class DotNetCodeModelFactory extends SourceModelFactory {
	private final DotNetGeneratorOption option;
	private final DotNetModelConvertor convertor = new DotNetModelConvertor();

	protected <T extends PartialSettings & DotNetGeneratorOption> DotNetCodeModelFactory(T option) {
		super(option.isAllowFromLinkedProject());
		this.option = option;
	}

	/** The options of the language, which the templates get as "options". */
	public DotNetGeneratorOption getOption() {
		return option;
	}

	/** The generator merges compilation-unit.vm itself. */
	protected String[][] getTemplates() {
		return new String[0][];
	}

	public TemplateModelConverter getModelConverter() {
		return convertor;
	}

	protected ITemplateObject createClass(ModelElement3 element) {
		return new DotNetClass(this, ownerOf(element), element);
	}
}
