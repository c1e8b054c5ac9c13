package v.oraclecheck;

import java.awt.Component;

import app.ddl.GenerationAbortException;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import app.project.Project2;
import validation.base.CompositeValidator;
import validation.base.Validator;

/**
 * Validate some common errors during generation phase. 
 * The following validations are performed:
 * -At least one column has to be defined for every table
 * -Foreign key columns have to be found
 * -Identifier length must not exceed the Oracle maximum
 *
 */
public class OracleValidatorGroup extends CompositeValidator {
	protected final GeneratorSettings settings;
	private final Project2 project;

	@Override
	public Validator[] getValidators() {
		// A new set of checks is built on each call, so no report state carries over between runs.
		return new Validator[] {
			new TableColumnsCheck(settings, project),
			new ForeignKeyCheck(settings, project),
			new IdentifierLengthCheck(settings, project)
		};
	}

	@Override
	public void report() {
	}

	public OracleValidatorGroup(GeneratorSettings context, Project2 proj) {
		super(context);
		settings = context;
		project = proj;
	}

	@Override
	public GeneratorSettings getContext() {
		return settings;
	}

	@Override
	public boolean validate(Component parent) throws GenerationAbortException {
		// Every check runs even after one fails, so each can post its own messages.
		Validator[] vals = getValidators();
		int size = vals != null ? vals.length : 0;
		boolean valid = true;
		for(int i = 0; i < size; ++i) {
			try {
				if(!vals[i].validate(parent))
					valid = false;
			} catch (GenerationAbortException cex) {
				throw cex;
			} catch (Exception e) {
				Logger.log(e);
				valid = false;
			}
		}
		return valid;
	}
}
