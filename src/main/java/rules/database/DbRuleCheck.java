/*
 * Base type for database rule checks, holding the project given at construction so subclasses can
 * query its model context.
 */
package rules.database;

import app.dbsettings.GeneratorSettings;
import app.project.Project2;
import validation.base.Validator;

public abstract class DbRuleCheck extends Validator {

    protected final Project2 context20;
    
    protected DbRuleCheck(GeneratorSettings context, Project2 context20) {
        super(context);
        this.context20 = context20;
    }
}
