/*
 * Groups five ORM checks over the same settings and runs them in order, with the same combining
 * rules as CompositeValidator. Three of them, datatype mismatch and the two array-column checks,
 * always return true. So a false result here comes only from the primary-key or unmapped-attribute
 * check.
 */
package validation.orm;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl.GenerationAbortException;
import app.util.Logger;
import validation.base.CompositeValidator;
import validation.base.Validator;

public class OrmValidator extends CompositeValidator {
	/**
	 * Holds the same settings object as context and projectContext. getValidators uses it to build
	 * the children.
	 */
	protected final GeneratorSettings context15;
	
	@Override
	public Validator[] getValidators() {
		// A new array of new instances is built on every call, so no per-run fields carry over
		// from one validation to the next.
		return new Validator[]{
			new DatatypeMismatchValidator(context15),
			new ArrayColumnGenerateValidator(context15),
			new ArrayColumnRegenerateValidator(context15),
			new UnmappedAttributeValidator(context15),
			new PrimaryKeyValidator(context15),
		};
	}

	@Override
	public void report() {
	}
	
	public OrmValidator(GeneratorSettings context) {
		super(context);
		context15 = context;
	}

	@Override
	public GeneratorSettings getContext() {
		return context15;
	}
	
	@Override
	public boolean validate(Component parentComponent) throws GenerationAbortException {
		boolean result = true;
		Validator[] validators = getValidators();
		int count = validators != null ? validators.length : 0;
		for (int i = 0; i < count; i++) {
			try {
				if (!validators[i].validate(parentComponent)) {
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
}
