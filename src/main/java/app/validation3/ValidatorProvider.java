/*
 * Composite validator that supplies a single StoredProcValidator built from projectContext; its
 * own report does nothing.
 */
package app.validation3;

import app.dbsettings.GeneratorSettings;
import validation.base.CompositeValidator;
import validation.base.Validator;

public class ValidatorProvider extends CompositeValidator {

    public ValidatorProvider(GeneratorSettings settings){
        super(settings);
    }


    @Override
    public Validator[] getValidators() {
        return new Validator[]{new StoredProcValidator(projectContext)};
    }

    @Override
    public void report() {

    }
}
