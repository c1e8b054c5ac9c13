/*
 * When the generate-to-string setting is on, posts a severity 3 message for each entity that
 * declares at least one template parameter. Every such entity is reported, and validate still
 * returns true, so these messages never fail the rule set.
 */
package orm.validation2;

import java.awt.Component;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ErrorMessage;
import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Warns about template parameters defined on ORM-persistable classes.
 */
public class TemplateParameterRule extends Validator {


	public TemplateParameterRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(3);
		em.setMessage("ORM-Persistable Class \""+className+"\" is not support template parameter.");
		if (element != null) {
			em.setElement(element);
		}
		MessageBus.getInstance().post(em);
	}

	@Override
	public boolean validate(Component parent) throws Exception {
		if (!context.isGenerateToString()) return true;
		
		ModelElement3[] entities = context.getTables();
		if (entities != null) {
			for (int j = 0; j < entities.length; j++) {
				ModelElement3 e = entities[j];
				ModelElementCollection mec = e.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
				// An existing but empty collection counts as no template parameters.
				if (mec != null && mec.metaModelElementCount() > 0) {
					// These fields are overwritten before each report, so each message names its
					// own class.
					this.className = e.getName();
					this.element = e; 
					report();
					// continue iteration
				}
			}
		}
		// Returns true even after reports, leaving the outcome unaffected.
		return true;
	}

	private String className;
	private ModelElement3 element = null;
	
}
