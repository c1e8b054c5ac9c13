/*
 * Runs the child validators that a subclass returns from getValidators and folds their results
 * into one flag. Each child gets the same parent component. A GenerationAbortException from any
 * child stops the run at once. Any other exception is logged and the loop moves on to the next
 * child.
 */
package validation.base;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl.GenerationAbortException;
import app.util.Logger;

public abstract class CompositeValidator extends Validator {

	protected final GeneratorSettings projectContext;
	
	public CompositeValidator(GeneratorSettings context) {
		super(context);
		projectContext = context;
	}
	
	@Override
	public GeneratorSettings getContext() {
		return projectContext;
	}

	@Override
	public boolean validate(Component parentComponent) throws GenerationAbortException {
		// The result starts true and only ever turns false. A child that throws a non-abort
		// exception leaves it unchanged, so that child counts as passed. A null or empty list
		// gives true.
		boolean result = true;
		Validator[] validators = getValidators();
		int count = validators != null ? validators.length : 0;
		for (int i = 0; i < count; i++) {
			try {
				boolean valid = validators[i].validate(parentComponent);
				if (!valid) {
					result = false;
				}
			} catch (GenerationAbortException e) {
				throw e;
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return result;
	}

	public abstract Validator[] getValidators();
}
