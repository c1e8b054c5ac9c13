/*
 * Runs the fixed list of model validators in order against one settings object and combines their
 * results into one boolean. Every validator runs even after another fails. A
 * GenerationAbortException stops the whole run, and any other exception is logged and the run goes
 * on.
 */
package orm.validation2;

import java.awt.Component;

import app.ddl.GenerationAbortException;
import app.util.Logger;
import app.dbsettings.GeneratorSettings;
import validation.base.CompositeValidator;
import validation.base.Validator;

/**
 * Validation rule sets for checking if the model is suitable for
 * generating the corresponding ORM mapping and classes.
 */
public class ValidationRuleSet extends CompositeValidator {

	@Override
	public Validator[] getValidators() {
		// Fresh validator instances are built on each call, and validate runs them in this listed
		// order.
		return new Validator[]{ 
			new ReservedWordRule(projectContext), 
			new DuplicateClassNameRule(projectContext), 
			new PrimaryKeyRule(projectContext),
			new InheritanceValidator(projectContext),
			new DiscriminatorRule(projectContext),
			new DefaultPackageValidator(projectContext),
			new OrmQualifierRule(projectContext),
			new TemplateParameterRule(projectContext),
			new DuplicateEntityNameValidator(projectContext),
			new TablePerConcreteClassValidator(projectContext),
			new IdGeneratorValidator(projectContext),
			new GuidColumnTypeValidator(projectContext),
			new InheritanceConsistencyRule(projectContext),
			new DuplicateOperationRule(projectContext),
			new BusinessKeyRule(projectContext),
			new PrimaryKeyValidator(projectContext),
			new AssociationRule(projectContext),
			new LazyClassValidator(projectContext),
		};
	}

	@Override
	public void report() {
	}

	public ValidationRuleSet(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parent) throws GenerationAbortException {
		Validator[] v = getValidators();
		// A null array is treated as zero validators, so validate returns true.
		int size = v != null ? v.length : 0;
		boolean valid = true;
		for (int i = 0; i < size; ++i) {
			try {
				if (!v[i].validate(parent)) {
					valid = false;
				}
			} catch (GenerationAbortException gae) {
				// Rethrown so an abort stops the remaining validators.
				throw gae;
			} catch (Exception e) {
				// log any unexpected error and continue with the next validator
				Logger.warn(e);
			}
		}
		return valid;
	}
}
