/*
 * Picks one database rule check from a kind code read out of the generator settings, then always
 * runs ForeignKeyNameChecker after it. createCheck reads the code from a different writer object
 * depending on the Java version setting and maps it to a checker class. An unknown version or code
 * yields null and skips that step.
 */
package rules.database;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.project.Project2;
import validation.base.Validator;

public class DbCheckSelector extends Validator {

    private final Project2 context20;
    public DbCheckSelector(GeneratorSettings context, Project2 context20) {
        super(context);
        this.context20 = context20;
    }

    public DbRuleCheck createCheck() {
        int ifHbm = -1;
        switch (this.context.getJavaVersion()) {
        case 7:
            ifHbm = this.context.getIndentLevel();                    
            break;
        case 1:
            ifHbm = this.context.getXmlWriter().getKind().getCode();
            break;
        case 5:
            ifHbm = this.context.getTemplateWriter().getKindCode();
            break;
        case 6:
            ifHbm = this.context.getCodeWriter().getModel().getKindCode();
            break;
        // Versions other than 7, 1, 5 and 6 leave ifHbm at -1, which matches no case below and
        // gives null.
        default:
            //do nothing. 
        };
        
        switch(ifHbm){
            case 1024:
                return new CharLengthChecker(this.context, context20);
            case 8:
            case 2097152:
                return new NameClashChecker(this.context, context20);
            case 262144:
                return new SqliteSequenceChecker(this.context, context20);
            case 16:
                return new OracleNameLengthChecker(this.context, context20);
            case 2:
            case 1048576:
            case 16777216:
                return new BinaryLengthChecker(this.context, context20);
            default:
                return null;
        }
    }
    
    @Override
    public void report() {
    }

    @Override
    public boolean validate(Component parent) throws Exception {
        boolean valid = true;
        DbRuleCheck check = null;
        // The non-short-circuit & keeps both checks running even when the first fails; the result
        // is false if either one fails.
        if ((check = this.createCheck()) != null)
            valid = valid & check.validate(parent);

        check = new ForeignKeyNameChecker(this.context, context20);
        valid = valid & check.validate(parent);

        return valid;
    }
    
}
