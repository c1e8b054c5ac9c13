/*
 * Base for checks that hold the generator settings given at construction, validate against a
 * parent component and post their own findings.
 */
package validation.base;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;

public abstract class Validator {
	protected final GeneratorSettings context;
	
	public Validator(GeneratorSettings context) {
		this.context = context;	
	}

	public GeneratorSettings getContext() {
		return context;
	}
	
	public abstract boolean validate(Component parentComponent) throws Exception;
	public abstract void report();
}
