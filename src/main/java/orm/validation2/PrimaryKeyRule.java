/*
 * Primary key rule whose validate always returns true, so it never fails the rule set. Its four
 * public report methods post severity 4 messages that differ only in wording. All four read
 * ownerName and ownerElement.
 */
package orm.validation2;

import java.awt.Component;

import app.model.ModelElement3;
import app.model.ErrorMessage;
import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;
import validation.base.Validator;

public class PrimaryKeyRule extends Validator {

	public PrimaryKeyRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parent) {
		return true;
	}

	/**
	 * Starts empty, and that is the value the messages print unless it is set.
	 */
	private String ownerName = "";
	private ModelElement3 ownerElement;

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		// report and the three named variants share the same element and severity and differ only
		// in text.
		em.setMessage(ownerName + " must have Primary Key.");
		em.setElement(ownerElement);
		MessageBus.getInstance().post(em);
	}

	public void reportMissingPrimaryKey() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("Please create a new column in table " + ownerName + " as primary key, or as a composite primary key.");
		em.setElement(ownerElement);
		MessageBus.getInstance().post(em);
	}

	public void reportUnsyncedEntity() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage(ownerName + " must be synchronized with an entity that have primary key.");
		em.setElement(ownerElement);
		MessageBus.getInstance().post(em);
	}
	
	public void reportPrimaryKeyUndefined() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("Primary key must be defined for " + ownerName + ".");
		em.setElement(ownerElement);
		MessageBus.getInstance().post(em);		
	}
	
}
