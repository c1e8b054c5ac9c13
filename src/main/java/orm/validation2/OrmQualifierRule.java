/*
 * When the generate-to-string setting is on, checks each entity's ORM qualifier names. After
 * spaces and hyphens become underscores, every character must be a Java identifier part. The first
 * bad name sets the fields, posts one severity 4 message and ends validation with false.
 */
package orm.validation2;

import java.awt.Component;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ErrorMessage;
import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * 
 * Validate ORM Qualifier.
 * 
 */
public class OrmQualifierRule extends Validator {

	public OrmQualifierRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("The ORM qualifier \""+qualifierName+"\" in class \""+className+"\" is not a valid identifier.");
		em.setElement(element);
		MessageBus.getInstance().post(em);
	}

	@Override
	public boolean validate(Component parent) throws Exception {
		if (!context.isGenerateToString()) return true;
		
		ModelElement3[] entities = context.getTables();
		if (entities != null) {
			for (int j = 0; j < entities.length; j++) {
				ModelElement3 e = entities[j];
				ModelElementCollection mec = e.getModelPropertyAsCompositeMetaModelElementCollection("ormQualifiers");
				if (mec != null) {
					for (Iterator iter = mec.metaModelElementIterator(); iter.hasNext();) {
						ModelElement3 qualifier = (ModelElement3)iter.next();
						// "order-by date" becomes "order_by_date" and passes, while "price$%"
						// fails on the "%".
						String name = qualifier.getName().replaceAll(" ", "_").replaceAll("-", "_");
						// Every position, the first included, is tested with isJavaIdentifierPart.
						// An empty name passes.
						for (int i = name.length()-1; i >= 0; --i) {
							if (!Character.isJavaIdentifierPart(name.charAt(i))) {
								this.className = e.getName();
								this.qualifierName = qualifier.getName();
								this.element = e; 
								report();
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Filled just before report so the message can name the qualifier and its class.
	 */
	private String qualifierName;
	private String className;
	private ModelElement3 element;
	
}
