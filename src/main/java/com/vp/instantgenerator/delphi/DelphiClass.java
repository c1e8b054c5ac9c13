package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.SourceClass;

import java.util.Map;

import app.model.ModelElement3;

/**
 * A Delphi class: its unit writes it (see {@link DelphiPackage}); generating the class generates
 * the unit it was prepared into, which writes itself once.
 */
public class DelphiClass extends SourceClass {
	private final ModelElement3 element;
	private DelphiPackage unit;

	DelphiClass(DelphiModelFactory factory, ModelElement3 element) {
		super(factory, element);
		this.element = element;
	}

	/** The unit that holds the class, with the class added to it. */
	public DelphiPackage preparePackage() {
		unit = ((DelphiModelFactory) getFactory()).unitOf(element);
		unit.add(this);
		return unit;
	}

	public void generate(Map context) {
		if (unit != null) {
			unit.generate(context);
		}
		super.generate(context);
	}
}
