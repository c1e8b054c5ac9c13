package orm.validation2;

import java.awt.Component;

import app.model.ModelElement3;
import app.model.ErrorMessage;
import app.model.NameUtil;
import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Two or more entities with the same name (case in-sensitive) are not allowed.
 * They will cause duplicate class name when generating the source.
 */
/**
 * If two classes with same name (case in-sensitive), they will cause
 * problem. We need a warning to notify user to rename the class name.
 */

public class DuplicateClassNameRule extends Validator {

	public DuplicateClassNameRule(GeneratorSettings genSettings) {
		super(genSettings);
	}

	@Override
	public boolean validate(Component parent) {
		// The whole rule is skipped unless isGenerateToString is set.
		if (!context.isGenerateToString()) return true;
		
		ModelElement3[] entities = context.getTables();
		int size = 0;
		if (entities != null) {
			size = entities.length;
		}

		// Every ordered pair is compared, O(n²), and the first match stops the scan, so only one
		// duplicate is reported.
		for (int i = 0; i < size; ++i) {
			ModelElement3 entity_i = entities[i];
			for (int j = 0; j < size; ++j) {
				if (j == i) {
					continue;
				}
				ModelElement3 entity_j = entities[j];
				String entity_i_name = NameUtil.normalizedName(entity_i);
				// An entity whose normalized name is null never matches anything.
				if (entity_i_name != null) {
					if (entity_i_name.equals(NameUtil.normalizedName(entity_j))) {
						this.className = entity_i.getName();
						this.duplicateElement = entity_i;
						report();
						return false;
					}
				}
			}
		}
		return true;
	}

	private String className = "";
	private ModelElement3 duplicateElement;
	
	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage(className + "'s class name must not duplicate with other class's name (case in-sensitive). Please try to rename it.");
		em.setElement(duplicateElement);
		MessageBus.getInstance().post(em);
	}

}
