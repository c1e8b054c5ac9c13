package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.FilePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.model.ModelElement3;

/**
 * A Delphi unit: a package, or the unit of the classes outside packages. Generating it merges
 * DelphiPackage.vm with the unit (as "package") once, into the file named after the unit.
 */
public class DelphiPackage extends FilePackage {
	private final String unitName;

	DelphiPackage(DelphiModelFactory factory, ModelElement3 element) {
		super(factory, element);
		unitName = TemplateModelFactory.qualifiedName(element);
	}

	DelphiPackage(DelphiModelFactory factory, String name) {
		super(factory, null, name, null);
		unitName = name;
	}

	/** The unit's name: the package's qualified name, dots between the names. */
	public String getUnitName() {
		return unitName;
	}

	protected String getTemplatePath() {
		return "DelphiPackage.vm";
	}

	protected String getFileName() {
		return unitName + ".pas";
	}
}
