/*
 * Runs a fixed list of five association validators against the same settings and combines their
 * results. Every validator runs even after an earlier one fails, so each can send its own
 * messages. The group returns false if any validator returns false or throws an ordinary
 * exception, which is logged. GenerationAbortException is rethrown at once and skips the remaining
 * validators.
 */
package rules.association;

import java.awt.Component;

import app.ddl.GenerationAbortException;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import validation.base.CompositeValidator;
import validation.base.Validator;
import v.relation.AssociationNavigationChecker;

public class AssociationRuleGroup extends CompositeValidator {
   protected final GeneratorSettings context;

   @Override
   public Validator[] getValidators() {
       // Validators run in this order; each call builds fresh instances, so their per-run fields
       // and sets start empty.
       return new Validator[] {
               new ForeignKeyRule(this.context),
               new AssociationNavigationChecker(this.context),
               new RoleNameRule(this.context),
               new ArrayCollectionRule(this.context),
               new ArrayAssociationClassRule(this.context),

       };
   }

    /**
     * The group sends nothing itself; its members send their own messages.
     */
    @Override
    public void report() {
    }

    public AssociationRuleGroup(GeneratorSettings context) {
        super(context);
        this.context = context;
    }

    @Override
    public GeneratorSettings getContext() {
        return this.context;
    }


    @Override
    public boolean validate(Component component) throws GenerationAbortException {
        Validator[] validators = getValidators();
        int validatorCount = ((validators != null) ? validators.length : 0);

        boolean isValid = true;
        for (int i = 0; i < validatorCount; i++) {
            try {
                Validator validator = validators[i];
                if (! validator.validate(component)) {
                    isValid = false;
                }
            } catch (GenerationAbortException e) {
                throw e;
            } catch (Exception e) {
                Logger.logError(e);
                isValid = false;
            }
        }

        return isValid;
    }
}
