/*
 * Runs the class, association and superclass sync checkers in that order over one
 * GeneratorSettings and combines their results. getValidators builds fresh checker instances on
 * each call, all sharing the settings kept in context16, which getContext also returns.
 */
package v.sync;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl.GenerationAbortException;
import app.util.Logger;
import validation.base.CompositeValidator;
import validation.base.Validator;

public class SyncCheckerSuite extends CompositeValidator
{
    protected final GeneratorSettings context16;
    @Override
    public Validator[] getValidators()
    {
        return new Validator[]{
            new ClassErdSyncChecker(context16),
            new AssociationSyncChecker(context16),
            new OrmClassSyncChecker(context16)
        };
    }

    @Override
    public void report()
    {
    }

    public SyncCheckerSuite(GeneratorSettings context)
    {
        super(context);
        context16 = context;
    }

    @Override
    public GeneratorSettings getContext()
    {
        return context16;
    }

    @Override
    public boolean validate(Component parent) throws GenerationAbortException
    {
        Validator[] validators = getValidators();
        boolean result = true;
        int l = validators != null ? validators.length : 0;
        for (int i=0;i<l;i++)
        {
            try
            {
                // Each validator runs even after an earlier one failed. A GenerationAbortException
                // propagates and skips the rest, while any other exception is logged and leaves
                // result unchanged, counting as a pass.
                boolean current = validators[i].validate(parent);
                result = result && current;
            }
            catch (GenerationAbortException e) {throw e;}
            catch (Exception e)
            {
                Logger.logException(e);
            }
        }
        return result;
    }
}
