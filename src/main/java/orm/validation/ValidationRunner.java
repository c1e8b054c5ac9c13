/*
 * Runs a fixed list of ORM validators against the same settings and model repository and combines
 * their results. validate calls each validator from getValidators in array order and keeps going
 * after a failure, so each check can publish its own messages. The combined result is false if any
 * validator returned false.
 */
package orm.validation;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl.GenerationAbortException;
import app.util.Logger;
import app.project.Project2;
import validation.base.CompositeValidator;
import validation.base.Validator;

public class ValidationRunner extends CompositeValidator
{
    protected final GeneratorSettings settings;
    private final Project2 modelRepository;

    @Override
    public Validator[] getValidators()
    {
        // Builds new validator instances on each call, so the failure fields they store start
        // fresh for each run.
        return (new Validator[] {
            new OrderedColumnCheck(settings), new ForeignKeyOrderChecker(settings), new RoleNameChecker(settings), new AssociationCollectionTypeMapCheck(settings), new PrimaryKeyForeignKeyCheck(settings), new LazyInitializationCheck(settings), new ForeignKeyColumnTypeCheck(settings, modelRepository), new IdentifyingAssociationCheck(settings), new ForeignKeyPrimaryKeyColumnCheck(settings, modelRepository), 
            new PrimaryKeyAllForeignKeyCheck(settings, modelRepository)
        });
    }

    /**
     * Publishes nothing itself; the validators publish their own messages.
     */
    @Override
    public void report()
    {
    }

    public ValidationRunner(GeneratorSettings settings20, Project2 _modelRepository)
    {
        super(settings20);
        settings = settings20;
        modelRepository = _modelRepository;
    }

    @Override
    public GeneratorSettings getContext()
    {
        return settings;
    }

    @Override
    public boolean validate(Component owner) throws GenerationAbortException
    {
        boolean valid = true;
        Validator elements[] = getValidators();
        int size = elements != null ? elements.length : 0;
        for(int count = 0; count < size; count++)
            try
            {
                if(!elements[count].validate(owner))
                    valid = false;
            }
            catch(GenerationAbortException e)
            {
                // An abort is rethrown to stop the whole run, while any other exception is only
                // logged and leaves valid unchanged, so a check that throws counts as passed.
                throw e;
            }
            catch(Exception e)
            {
                Logger.error(e);
            }

        return valid;
    }
}
