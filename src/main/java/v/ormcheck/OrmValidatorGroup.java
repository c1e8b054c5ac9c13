/*
 * Runs the ORM checks in the fixed order given by getValidators(), handing each the same settings,
 * and returns false if any of them returns false. A GenerationAbortException from a check is
 * rethrown at once, which ends the run. Any other exception is logged and the remaining checks
 * still run.
 */
package v.ormcheck;

import java.awt.Component;

import app.ddl.GenerationAbortException;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import validation.base.CompositeValidator;
import validation.base.Validator;

public class OrmValidatorGroup extends CompositeValidator
{
protected final GeneratorSettings settings;

@Override
public Validator[] getValidators()
{
	// A new set of validators is built on every call, so the fields a check fills for its report
	// never carry over between runs.
	return (new Validator[] {
		new TypeModifierCheck(settings), new DuplicateAttributeCheck(settings),
		new ReservedWordCheck(settings), new SupportedTypeCheck(settings), new AttributeClassNameCheck(settings),
		new GeneratedColumnCheck(settings), new SameColumnNameCheck(settings)
	});
}

@Override
public void report()
{
}

public OrmValidatorGroup(GeneratorSettings context)
{
	super(context);
	settings = context;
}

@Override
public GeneratorSettings getContext()
{
	return settings;
}

@Override
public boolean validate(Component parent)
	throws GenerationAbortException
{
	Validator vals[] = getValidators();
	int size = vals == null ? 0 : vals.length;
	boolean valid = true;
	for(int i = 0; i < size; i++)
		try
		{
			if(!vals[i].validate(parent))
				valid = false;
		}
		catch(GenerationAbortException cex)
		{
			throw cex;
		}
		catch(Exception e)
		{
			Logger.log(e);
		}

	return valid;
}
}
