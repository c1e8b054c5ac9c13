/*
 * Top-level group over nine validators that share the same settings; two of them also take the
 * project. The list is built on the first call and then reused, so every later run goes through
 * the same instances and any fields they keep. The results are combined as in CompositeValidator:
 * one false makes the whole run false, an abort exception propagates, and other exceptions are
 * logged.
 */
package validation.base;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl.GenerationAbortException;
import app.validation3.ValidatorProvider;
import orm.validation.ValidationRunner;
import orm.validation2.ValidationRuleSet;
import v.ormcheck.OrmValidatorGroup;
import app.util.Logger;
import rules.bundle.CheckBundle;
import rules.database.DbCheckSelector;
import app.project.Project2;
import v.sync.SyncCheckerSuite;
import app.columntype.ColumnTypeValidator;
import validation.orm.OrmValidator;

public class ValidatorGroup extends Validator {
	/**
	 * Cached list, built by getValidators while it is null. The field is public, so a non-null
	 * array assigned from outside is used instead of the default list.
	 */
	public Validator[] validators = null;
	private final Project2 settings;

	public ValidatorGroup(GeneratorSettings context, Project2 project) {
		super(context);
		this.settings = project;
	}

	@Override
	public boolean validate(Component parentComponent) throws GenerationAbortException {
		boolean result = true;
		// This local shadows the field, and it is filled through getValidators so that the lazy
		// build happens before the loop.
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

	public Validator[] getValidators() {
		if (this.validators == null) {
			this.validators = new Validator[]{
				new OrmValidatorGroup(context),
				new ValidationRuleSet(context),
				new ValidationRunner(context, settings),
				new SyncCheckerSuite(context),
				new ColumnTypeValidator(context),
				new OrmValidator(context),
				new ValidatorProvider(context),
				new CheckBundle(context),
				new DbCheckSelector(context, settings),
			};
		}
		return this.validators;
	}

	@Override
	public void report() {
	}
}
