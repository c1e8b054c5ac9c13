package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import app.model.ModelElement3;

/**
 * The template code model of the Delphi generator: a package becomes a unit, which
 * DelphiPackage.vm writes with the classes that it holds; classes outside any package go into one
 * unit named after the element that holds them.
 */
public class DelphiModelFactory extends SourceModelFactory {
	private DelphiPackage defaultUnit;

	public DelphiModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	/** A class writes no file of its own: its unit holds it. */
	protected String[][] getTemplates() {
		return new String[0][];
	}

	protected TemplateUtilities getUtilities() {
		return new DelphiUtilities();
	}

	protected ITemplateObject createObject(ModelElement3 element) {
		if ("Class".equals(element.getModelType())) {
			return new DelphiClass(this, element);
		}
		if ("Package".equals(element.getModelType())) {
			return new DelphiPackage(this, element);
		}
		return null;
	}

	/** The unit of a class element: its package's, or the unit of the classes outside packages. */
	DelphiPackage unitOf(ModelElement3 classElement) {
		ModelElement3 parent = classElement.getParent();
		if (parent != null && "Package".equals(parent.getModelType())) {
			return (DelphiPackage) construct(parent);
		}
		if (defaultUnit == null) {
			String name = parent == null || parent.getName() == null ? "Unit1" : parent.getName();
			defaultUnit = new DelphiPackage(this, name);
		}
		return defaultUnit;
	}

	public void prepareConstruct(ModelElement3[] selection) {
		super.prepareConstruct(selection);
		defaultUnit = null;
	}
}
