/*
 * Supplies one child validator, a RoleSyncChecker built from the inherited projectContext; this
 * bundle's own report posts nothing.
 */
package rules.bundle;

import app.dbsettings.GeneratorSettings;
import validation.base.CompositeValidator;
import validation.base.Validator;

public class CheckBundle extends CompositeValidator {

	public CheckBundle(GeneratorSettings context) {
		super(context);
	}

	@Override
	public Validator[] getValidators() {
		//RoleSyncChecker ensures that Role information has been synced.
		return new Validator[] { new RoleSyncChecker(projectContext) };
	}

	@Override
	public void report() {
	}

}
